/*
 * Runs when billing setup finishes: on success it copies the billing service's ad-free ownership
 * into PurchaseStore, which can store false as well as true; on failure nothing is stored.
 */
package com.sytetor.snapcheats.scrabble;

import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.billing.SetupListener;

class PurchaseCallback implements SetupListener {

    final TitleActivity activity;

    PurchaseCallback(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupComplete(boolean success) {
        if (success) {
            PurchaseStore.setPurchased(ProductSku.AD_FREE, activity.billingService.isPurchased(ProductSku.AD_FREE));
        }
    }
}
