/*
 * Hosts the title screen and owns the billing service: onCreate adds TitleFragment, installs the
 * setup and purchase listeners and initializes billing. Billing callbacks reach the activity
 * through PurchaseCallback, RestorePurchaseCallback and PurchaseResultListener, the last posting a
 * message to handler, which is bound to the activity in onResume and unbound in onDestroy.
 * onButtonClick is where answers to the tagged confirmation dialogs become actions, and
 * onPurchaseResult turns a finished purchase into a status dialog and a stored purchase flag.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;
import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.common.ui.AlertDialogFragment;
import com.sytetor.snapcheats.common.ui.AlertDialogFragmentBuilder;
import com.sytetor.snapcheats.common.ui.ButtonType;
import com.sytetor.snapcheats.common.ui.DialogCallback;
import com.sytetor.snapcheats.scrabble.billing.BillingProvider;
import com.sytetor.snapcheats.scrabble.billing.BillingService;
import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseListener;
import com.sytetor.snapcheats.scrabble.billing.PurchaseResult;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.billing.SetupListener;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;

public class TitleActivity extends BaseActivity implements DialogCallback {

    /** Handler for messages from the billing callbacks */
    TitleActivityHandler handler = new TitleActivityHandler();

    /** In-app billing and its callbacks */
    BillingService billingService;
    /**
     * This first setup listener only refreshes PurchaseStore; the restore flow swaps in
     * RestorePurchaseCallback.
     */
    private SetupListener setupListener = new PurchaseCallback(this);
    private PurchaseListener purchaseListener = new PurchaseResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Which of the two calls runs depends only on the stored analytics preference, read
        // through the application context.
        if (PreferenceStore.getAnalyticsEnabled(getApplicationContext())) {
            a.a.a.a.f.a(this, new com.b.a.a_2());
        } else {
            l.a(this).b(true);
        }

        setContentView(R.layout.activity_title);

        // On recreation the fragment manager restores TitleFragment by itself, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new TitleFragment())
                    .commit();
        }

        // Initialize billing
        billingService = BillingProvider.create();
        // Both listeners are set before initialize() so that a setup or purchase completion
        // reaches them.
        billingService.setSetupListener(setupListener);
        billingService.setPurchaseListener(purchaseListener);
        billingService.initialize(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is handed to the handler before resume() is called; onPause calls pause()
        // and onDestroy clears the reference with null.
        handler.setActivity(this);
        handler.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.setActivity(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed on to the billing service, whatever its request code.
        billingService.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Any intent carrying the upgrade_intent extra opens the upgrade prompt; only the key's
        // presence is checked, not its value.
        if (intent.hasExtra("upgrade_intent")) {
            // Launch the upgrade dialog
            showUpgradeDialog();
        }
    }

    @Override
    public void onButtonClick(String tag, ButtonType buttonType) {
        // Finds the clicked dialog by its tag; only the remove_ads branch dismisses it here.
        AlertDialogFragment alertDialogFragment = (AlertDialogFragment)getFragmentManager().findFragmentByTag(tag);

        // Get tracker (analytics)
        w tracker = ((SnapCheatsScrabbleApplication) getApplication()).getTracker();

        if (tag.equals("remove_ads_dialog")) {
            // Yes shows a non-cancelable progress dialog under the tag progress_dialog before
            // purchase() is called, so onPurchaseResult can find and dismiss it whatever the
            // outcome.
            if (buttonType == ButtonType.POSITIVE_BUTTON) {
                // Analytics
                tracker.a(
                        new q()
                                .a("user_action")
                                .b("button_press")
                                .c("upgrade_confirmation")
                                .a()
                );

                // Launch progress dialog
                AlertDialogFragmentBuilder builder = new AlertDialogFragmentBuilder(this);
                builder.setTitleImage(R.drawable.inset_pro_dialog);
                builder.setTitleRes(R.string.billing_upgrade_title);
                builder.setMessageRes(R.string.billing_upgrade_msg);
                builder.setProgressBar(true, true);
                builder.setCancelable(false);
                builder.build().show(getFragmentManager(), "progress_dialog");
                billingService.purchase(ProductSku.AD_FREE);
            }

            // The prompt is dismissed for either button, after the purchase has been started on
            // yes.
            alertDialogFragment.dismiss();
        }
        else if (tag.equals("restore_purchase_dialog")) {
            if (buttonType == ButtonType.POSITIVE_BUTTON) {
                // Replacing the setup listener and initializing again makes the next setup
                // completion show the restore status dialog instead of only refreshing
                // PurchaseStore.
                RestorePurchaseCallback restoreCallback = new RestorePurchaseCallback(this);
                billingService.setSetupListener(restoreCallback);
                billingService.initialize(this);
            }
        }
        else if (tag.equals("reset_training_dialog")) {
            if (buttonType == ButtonType.POSITIVE_BUTTON) {
                // The returned boolean decides which message the result dialog shows.
                boolean success = ScreenshotImageUtils.deleteTrainingFile(this);

                // Launch message dialog
                AlertDialogFragmentBuilder builder = new AlertDialogFragmentBuilder(this);
                builder.setTitleImage(R.drawable.inset_reset_dialog);
                builder.setTitleRes(R.string.reset_tile_training);
                if (success) {
                    builder.setMessageRes(R.string.reset_tile_training_success_msg);
                }
                else {
                    builder.setMessageRes(R.string.reset_tile_training_failure_msg);
                }
                builder.setDismissButton(getString(R.string.close));
                // This result dialog reuses the tag progress_dialog, so onPurchaseResult's lookup
                // of that tag would also find and dismiss it while it is showing.
                builder.build().show(getFragmentManager(), "progress_dialog");
            }
        }
    }

    /**
     * Handles a purchase outcome: it first closes any progress dialog, then branches on the
     * result.
     */
    public void onPurchaseResult(ProductSku purchaseFeature, PurchaseResult purchaseResult) {
        // Close the progress dialog if it is showing
        AlertDialogFragment progressDialog = (AlertDialogFragment)getFragmentManager().findFragmentByTag("progress_dialog");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // A null feature falls back to AD_FREE, matching PurchaseResultListener.
        if (purchaseFeature == null) {
            purchaseFeature = ProductSku.AD_FREE;
        }

        AlertDialogFragmentBuilder builder = new AlertDialogFragmentBuilder(this);
        builder.setTitleImage(R.drawable.inset_pro_dialog);

        switch (purchaseResult) {
            // SUCCESS and ALREADY_OWNED are handled alike: a cancelable status dialog, the
            // purchase flag stored as true, and a pop of the back stack up to and including the
            // settings_fragment entry, which closes settings and anything above it; only the
            // message text differs.
            case SUCCESS:
                // Show the success message
                builder.setTitleRes(R.string.upgrade_success);
                builder.setMessageRes(R.string.upgrade_success_message);
                builder.setCancelable(true);
                builder.setDismissButton(getString(R.string.close));
                builder.build().show(getFragmentManager(), "upgrade_status_dialog");

                // Save purchased status
                PurchaseStore.setPurchased(purchaseFeature, true);

                // Leave the settings fragment
                getFragmentManager().popBackStack("settings_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                break;
            case ALREADY_OWNED:
                // This is a success, the user has purchased so show a similar message
                builder.setTitleRes(R.string.upgrade_success);
                builder.setMessageRes(R.string.upgrade_already_owned_message);
                builder.setCancelable(true);
                builder.setDismissButton(getString(R.string.close));
                builder.build().show(getFragmentManager(), "upgrade_status_dialog");

                // Save purchased status
                PurchaseStore.setPurchased(purchaseFeature, true);
                getFragmentManager().popBackStack("settings_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                break;
            // A cancelled purchase shows nothing more; the progress dialog has already been
            // closed.
            case USER_CANCELLED:
                // Nothing to do here
                break;
            case FAILURE:
            default:
                // A failure, or any other result, shows a failure dialog unless
                // AdConfig.adProvider is AMAZON, in which case nothing is shown.
                if (AdConfig.adProvider != AppStore.AMAZON) {
                    builder.setTitleRes(R.string.unlock_purchase_failure_title);
                    builder.setMessageRes(R.string.unlock_purchase_failure_msg);
                    builder.setCancelable(true);
                    builder.setDismissButton(getString(R.string.close));
                    builder.build().show(getFragmentManager(), "upgrade_status_dialog");
                }
                break;
        }
    }


    /**
     * Same prompt as SettingsFragment.showUpgradeDialog under the same remove_ads_dialog tag, so
     * onButtonClick treats both alike; the price is left out when the stored price equals
     * default_price.
     */
    private void showUpgradeDialog() {
        // Launch upgrade prompt
        AlertDialogFragmentBuilder builder = new AlertDialogFragmentBuilder(this);
        builder.setTitleRes(R.string.upgrade);
        builder.setTitleImage(R.drawable.inset_pro_dialog);
        if (PurchaseStore.getPrice(ProductSku.AD_FREE).equals(getString(R.string.default_price))) {
            builder.setMessageRes(R.string.upgrade_no_price_msg);
        }
        else {
            builder.setMessage(String.format(getString(R.string.upgrade_msg),
                                             PurchaseStore.getPrice(ProductSku.AD_FREE)
            ));
        }
        builder.setPositiveButton(getString(R.string.yes));
        builder.setNegativeButton(getString(R.string.no));
        builder.build().show(getFragmentManager(), "remove_ads_dialog");
    }

}
