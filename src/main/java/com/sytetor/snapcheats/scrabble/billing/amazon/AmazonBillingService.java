/*
 * Adapts the Amazon in-app purchasing SDK to BillingService. initialize registers an
 * AmazonPurchasingListener that reads this object's listener fields, then requests product data
 * and purchase updates. Results arrive asynchronously in that listener, which updates
 * PurchaseStore and notifies the listeners set here.
 */
package com.sytetor.snapcheats.scrabble.billing.amazon;

import android.app.Activity;
import android.content.Intent;

import com.amazon.device.iap.PurchasingService;
import com.sytetor.snapcheats.scrabble.billing.BillingService;
import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseListener;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.billing.SetupListener;

import java.util.Set;
import java.util.TreeSet;

public class AmazonBillingService implements BillingService {
    /**
     * Package-private so AmazonPurchasingListener can read them, and either may still be null when
     * a response arrives.
     */
    SetupListener setupListener;
    PurchaseListener purchaseListener;

    public AmazonBillingService() {
    }

    @Override
    public void initialize(Activity activity) {
        // Registered before the requests below, whose responses it handles.
        PurchasingService.registerListener(activity, new AmazonPurchasingListener(activity, this));
        Set<String> productSkus = new TreeSet<String>();
        for (ProductSku sku : ProductSku.values()) {
            productSkus.add(sku.getSku());
        }
        PurchasingService.getProductData(productSkus);
        // Passing true requests updates from the start, and the listener fetches further pages
        // with false.
        PurchasingService.getPurchaseUpdates(true);
    }

    @Override
    public void setSetupListener(SetupListener listener) {
        this.setupListener = listener;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, because this backend consumes no activity results.
        return false;
    }

    @Override
    public boolean isPurchased(ProductSku sku) {
        // Reads the cached flag that the listener maintains from receipts.
        return PurchaseStore.isPurchased(sku);
    }

    @Override
    public void purchase(ProductSku sku) {
        PurchasingService.purchase(sku.getSku());
    }

    @Override
    public void setPurchaseListener(PurchaseListener listener) {
        this.purchaseListener = listener;
    }
}
