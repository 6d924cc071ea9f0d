/*
 * Store-independent billing contract: callers initialize with an Activity, set setup and purchase
 * listeners, forward activity results, then query ownership or start purchases.
 */
package com.sytetor.snapcheats.scrabble.billing;

import android.app.Activity;
import android.content.Intent;

public interface BillingService {
    public void initialize(Activity activity);

    public void setSetupListener(SetupListener listener);
    public void setPurchaseListener(PurchaseListener listener);

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    public boolean isPurchased(ProductSku sku);
    public void purchase(ProductSku sku);
}
