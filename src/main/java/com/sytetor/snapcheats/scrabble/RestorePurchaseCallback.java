/*
 * Reports the result of a billing re-setup started from the restore dialog: it always shows a
 * status dialog with success or failure text, and on success refreshes PurchaseStore's ad-free
 * flag.
 */
package com.sytetor.snapcheats.scrabble;

import com.sytetor.snapcheats.common.ui.AlertDialogFragmentBuilder;
import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.billing.SetupListener;

class RestorePurchaseCallback implements SetupListener {

    final TitleActivity activity;

    RestorePurchaseCallback(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupComplete(boolean success) {
        AlertDialogFragmentBuilder builder = new AlertDialogFragmentBuilder(activity);
        builder.setTitleImage(R.drawable.inset_restore_purchases_dialog);
        builder.setDismissButton(activity.getString(R.string.ok));
        if (success) {
            builder.setTitleRes(R.string.restore_purchases_success_title);
            builder.setMessageRes(R.string.restore_purchases_success_msg);
            // The stored flag takes whatever isPurchased returns, so a successful restore with no
            // purchase stores false.
            PurchaseStore.setPurchased(ProductSku.AD_FREE, activity.billingService.isPurchased(ProductSku.AD_FREE));
        }
        else {
            builder.setTitleRes(R.string.restore_purchases_failure_title);
            builder.setMessageRes(R.string.restore_purchases_failure_msg);
        }
        builder.build().show(activity.getFragmentManager(), "restore_purchase_status_dialog");

        // Remove the restore purchase listener
        activity.billingService.setSetupListener(null);
    }
}
