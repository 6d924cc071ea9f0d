/*
 * Builds the settings panel: onCreateView loads each checkbox from PreferenceStore and wires every
 * control to a small listener class that keeps a reference back to this fragment. Those listeners
 * either write preferences directly or call the package-private show methods and
 * sendFeedbackEmail, whose confirmation dialogs carry tags that TitleActivity.onButtonClick
 * matches to act on the answer. onResume and onPause run the slide and fade animations, and
 * onResume also updates the upgrade button from the stored purchase state.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.w;
import com.sytetor.snapcheats.common.ui.AlertDialogFragmentBuilder;
import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;

public class SettingsFragment extends Fragment {

    /**
     * Tap counter owned by this fragment instance and incremented by AboutClickListener; it starts
     * at zero for every new instance, so after recreation the ten taps are needed again unless
     * debug mode is already saved.
     */
    int clickCount = 0;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SettingsFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the settings layout
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // Get tracker (analytics)
        final w tracker = ((SnapCheatsScrabbleApplication)getActivity().getApplication()).getTracker();

        // Set up click listener
        FrameLayout backgroundLayout = (FrameLayout)rootView.findViewById(R.id.layout_settings_background);
        // Taps on the background layout and on the back arrow both pop the back stack.
        backgroundLayout.setOnClickListener(new SettingsDismissClickListener(this));
        ImageButton backButton = (ImageButton)rootView.findViewById(R.id.imagebutton_fragment_settings);
        backButton.setOnClickListener(new SettingsBackClickListener(this));

        // Delete screenshots
        CheckBox deleteScreenshotsCb = (CheckBox)rootView.findViewById(R.id.delete_screenshots_cb);
        // Each box is set from the stored value before its listener is attached, because
        // setChecked fires an attached OnCheckedChangeListener, which would write the value back
        // or, for force-international, reload the solver.
        deleteScreenshotsCb.setChecked(PreferenceStore.getDeleteScreenshots(getActivity()));
        deleteScreenshotsCb.setOnCheckedChangeListener(new DeleteScreenshotsCheckListener(this));

        // Fade out overlay
        CheckBox fadeOutOverlayCb = (CheckBox)rootView.findViewById(R.id.fade_out_advanced_overlay_cb);
        fadeOutOverlayCb.setChecked(PreferenceStore.getFadeOutOverlay(getActivity()));
        fadeOutOverlayCb.setOnCheckedChangeListener(new FadeOutOverlayCheckListener(this));

        // Force International mode
        CheckBox forceInternationalCb = (CheckBox)rootView.findViewById(R.id.force_international_cb);
        forceInternationalCb.setChecked(PreferenceStore.getForceInternational(getActivity()));
        forceInternationalCb.setOnCheckedChangeListener(new ForceInternationalCheckListener(this));

        // Debug mode
        CheckBox debugModeCb = (CheckBox)rootView.findViewById(R.id.debug_cb);
        debugModeCb.setChecked(PreferenceStore.getDebugMode(getActivity()));
        debugModeCb.setOnCheckedChangeListener(new DebugModeCheckListener(this));

        // With debug mode already saved, the two boxes that AboutClickListener otherwise reveals
        // are shown at once, without the ten taps.
        if (PreferenceStore.getDebugMode(getActivity())) {
            forceInternationalCb.setVisibility(View.VISIBLE);
            debugModeCb.setVisibility(View.VISIBLE);
        }

        // Upgrade
        Button upgradeButton = (Button)rootView.findViewById(R.id.button_upgrade);
        // The upgrade listener gets the same tracker so its click can be reported before the
        // dialog opens.
        upgradeButton.setOnClickListener(new UpgradeClickListener(this, tracker));

        // Restore
        Button restoreButton = (Button)rootView.findViewById(R.id.button_restore);
        restoreButton.setOnClickListener(new RestoreClickListener(this));

        // Reset training
        Button resetTrainingButton = (Button)rootView.findViewById(R.id.button_reset_tile_training);
        resetTrainingButton.setOnClickListener(new ResetTrainingClickListener(this));

        // Support
        Button supportButton = (Button)rootView.findViewById(R.id.button_support);
        supportButton.setOnClickListener(new SupportClickListener(this));

        // Legal
        TextView legalTv = (TextView)rootView.findViewById(R.id.textview_legal);
        // Gives the legal text the view's default link color so it looks like a link.
        legalTv.setTextColor(legalTv.getLinkTextColors().getDefaultColor());
        legalTv.setOnClickListener(new LegalClickListener(this));

        // About the app
        TextView aboutTv = (TextView)rootView.findViewById(R.id.textview_about);
        // Fallback shown in the about text if the package lookup throws NameNotFoundException; the
        // exception is swallowed here, whereas sendFeedbackEmail logs it.
        String versionName = "?.?.?";
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
        }
        aboutTv.setText(getString(R.string.about, versionName));
        // The about listener receives both checkboxes so it can reveal them after enough taps.
        aboutTv.setOnClickListener(new AboutClickListener(this, forceInternationalCb, debugModeCb));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Get tracker (analytics)
        w tracker = ((SnapCheatsScrabbleApplication)getActivity().getApplication()).getTracker();

        // Send analytics event
        tracker.a(SettingsFragment.class.getSimpleName());
        tracker.a(
                new p()
                        .a()
        );

        // Slide in the settings panel
        RelativeLayout settingsLayout = (RelativeLayout)getView().findViewById(R.id.layout_settings_content);
        // On every resume the content slides in from the left and the background fades in; onPause
        // starts the reverse pair.
        settingsLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_left
        ));

        // Fade in the dismiss button
        FrameLayout backgroundLayout = (FrameLayout)getView().findViewById(R.id.layout_settings_background);
        backgroundLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.fade_in
        ));

        // Disable pro button if product was purchased
        Button upgradeButton = (Button)getView().findViewById(R.id.button_upgrade);
        // Only the purchased case changes the button; when the ad-free flag is false it keeps its
        // layout text and state.
        if (PurchaseStore.isAdFreePurchased()) {
            upgradeButton.setText(R.string.thank_you);
            upgradeButton.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Slide out the settings panel
        RelativeLayout settingsLayout = (RelativeLayout)getView().findViewById(R.id.layout_settings_content);
        // Started on every pause, including when either close listener pops the back stack.
        settingsLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_out_left
        ));

        // Fade out the dismiss button
        FrameLayout backgroundLayout = (FrameLayout)getView().findViewById(R.id.layout_settings_background);
        backgroundLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.fade_out
        ));
    }

    /**
     * Used by the upgrade button; the tag remove_ads_dialog is what TitleActivity.onButtonClick
     * checks to start the purchase on yes.
     */
    final void showUpgradeDialog() {
        // Launch upgrade prompt
        AlertDialogFragmentBuilder builder = new AlertDialogFragmentBuilder(getActivity());
        builder.setTitleRes(R.string.upgrade);
        builder.setTitleImage(R.drawable.inset_pro_dialog);
        // When the stored price equals the default_price resource the message leaves the price
        // out; otherwise upgrade_msg is formatted with it, so a stored price of "$1.99" is put
        // into the text by String.format.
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

    /**
     * Yes on this dialog, tagged restore_purchase_dialog, makes TitleActivity install
     * RestorePurchaseCallback and initialize billing again.
     */
    final void showRestoreDialog() {
        // Launch restore prompt
        AlertDialogFragmentBuilder builder = new AlertDialogFragmentBuilder(getActivity());
        builder.setTitleRes(R.string.restore);
        builder.setTitleImage(R.drawable.inset_restore_purchases_dialog);
        builder.setMessageRes(R.string.restore_purchases_msg);
        builder.setPositiveButton(getString(R.string.yes));
        builder.setNegativeButton(getString(R.string.no));
        builder.build().show(getFragmentManager(), "restore_purchase_dialog");
    }

    /**
     * Yes on this dialog, tagged reset_training_dialog, makes TitleActivity delete the tile
     * training file and report whether it succeeded.
     */
    final void showResetTrainingDialog() {
        // Launch reset training prompt
        AlertDialogFragmentBuilder builder = new AlertDialogFragmentBuilder(getActivity());
        builder.setTitleRes(R.string.reset_tile_training);
        builder.setTitleImage(R.drawable.inset_reset_dialog);
        builder.setMessageRes(R.string.reset_tile_training_msg);
        builder.setPositiveButton(getString(R.string.yes));
        builder.setNegativeButton(getString(R.string.no));
        builder.build().show(getFragmentManager(), "reset_training_dialog");
    }

    /**
     * Builds a send intent with MIME type message/rfc822, the support address, a subject and a
     * body with the app name and version, then lets the user pick a mail app through a chooser.
     */
    final void sendFeedbackEmail() {
        String versionName = "?.?.?";
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.e("AboutDialog", "Package name not found!");
        }

        String emailBody = getString(R.string.email_message, getString(R.string.app_name), versionName);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{getString(R.string.email_address)});
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
        i.putExtra(Intent.EXTRA_TEXT   , emailBody + "\n");
        try {
            // With no app able to handle the intent, startActivity throws
            // ActivityNotFoundException and a short toast says no email client is available.
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), getString(R.string.email_error_no_client), Toast.LENGTH_SHORT).show();
        }
    }
}
