/*
 * Implements BillingService by calling PlayBillingHost's static methods directly. Each call
 * returns its answer at once, so purchase results go straight to the listener and no activity
 * result is ever used.
 */
package com.sytetor.snapcheats.scrabble.billing.standard;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PlayBillingHost;
import com.sytetor.snapcheats.scrabble.billing.BillingService;
import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseListener;
import com.sytetor.snapcheats.scrabble.billing.PurchaseResult;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.billing.SetupListener;

/**
 * Billing through Google Play.
 */
public class StandardBillingService implements BillingService {
    /**
     * Listeners must be set before initialize or purchase to receive calls; a null listener is
     * skipped.
     */
    SetupListener setupListener;
    PurchaseListener purchaseListener;

    /** Checks that billing works and stores the prices the store reports. */
    @Override
    public void initialize(Activity activity) {
        boolean supported = PlayBillingHost.isBillingSupported();
        if (supported) {
            for (ProductSku sku : ProductSku.values()) {
                // A price is stored only for a SKU that reports one; a null price is not stored.
                String price = PlayBillingHost.getPrice(sku.getSku());
                if (price != null) {
                    PurchaseStore.setPrice(sku, price);
                }
            }
        }
        // The listener hears the outcome whether or not billing is supported; when it is not, no
        // prices are stored.
        if (setupListener != null) {
            setupListener.onSetupComplete(supported);
        }
    }

    @Override
    public void setSetupListener(SetupListener listener) {
        this.setupListener = listener;
    }

    @Override
    public void setPurchaseListener(PurchaseListener listener) {
        this.purchaseListener = listener;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, since this service takes no part in activity results.
        return false;
    }

    @Override
    public boolean isPurchased(ProductSku sku) {
        return PlayBillingHost.isOwned(sku.getSku());
    }

    @Override
    public void purchase(ProductSku sku) {
        int response = PlayBillingHost.purchase(sku.getSku());
        PurchaseResult result;
        // RESULT_OK gives SUCCESS and RESULT_ITEM_ALREADY_OWNED gives ALREADY_OWNED; any other
        // code gives FAILURE.
        if (response == PlayBillingHost.RESULT_OK) {
            result = PurchaseResult.SUCCESS;
        } else if (response == PlayBillingHost.RESULT_ITEM_ALREADY_OWNED) {
            result = PurchaseResult.ALREADY_OWNED;
        } else {
            result = PurchaseResult.FAILURE;
        }
        if (purchaseListener != null) {
            purchaseListener.onPurchaseResult(sku, result);
        }
    }
}
