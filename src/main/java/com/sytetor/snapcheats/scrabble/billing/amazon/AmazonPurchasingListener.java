/*
 * Handles asynchronous responses from the Amazon purchasing SDK for AmazonBillingService. Product
 * data responses cache prices in PurchaseStore. Purchase update responses sync entitlement
 * ownership and report consumables, paging until none remain. Purchase responses update ownership
 * and notify the purchase listener. Setup completes only after both the product data and the final
 * purchase-update page have arrived, and it succeeds only when both did.
 */
package com.sytetor.snapcheats.scrabble.billing.amazon;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseResult;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;

import java.util.Map;

public class AmazonPurchasingListener implements PurchasingListener {
    /**
     * These four flags gate the setup callback: the received pair tracks arrival, and the other
     * pair tracks success.
     */
    private boolean updatesReceived = false;
    private boolean productsReceived = false;
    private boolean updatesSucceeded = false;
    private boolean productsAvailable = false;
    private AmazonBillingService service;

    /**
     * The context argument is not kept.
     */
    public AmazonPurchasingListener(Context context, AmazonBillingService service) {
        this.service = service;
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                final Map<String, Product> productData = response.getProductData();
                for (final String key : productData.keySet()) {
                    final Product product = productData.get(key);
                    // Each returned product's price is stored under its SKU, replacing the default
                    // price.
                    PurchaseStore.setPrice(ProductSku.fromSku(product.getSku()), product.getPrice());
                }
                productsAvailable = true;
                break;
            case FAILED:
            case NOT_SUPPORTED:
                productsAvailable = false;
                break;
        }
        // Set whatever the status, so a failed product request still lets setup finish once
        // updates arrive.
        productsReceived = true;
        if (productsReceived && updatesReceived && this.service.setupListener != null) {
            // Reached here only when updates arrived earlier; for example, updates that succeeded
            // with products that failed give onSetupComplete(false).
            this.service.setupListener.onSetupComplete(productsAvailable && updatesSucceeded);
        }
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        // Default used for non-successful responses, whose receipt is not read.
        ProductSku sku = ProductSku.AD_FREE;
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                sku = ProductSku.fromSku(response.getReceipt().getSku());
                // Only entitlements are stored as owned; consumables are reported but not
                // persisted.
                if (response.getReceipt().getProductType() == ProductType.ENTITLED) {
                    PurchaseStore.setPurchased(sku, true);
                }
                if (this.service.purchaseListener != null) {
                    this.service.purchaseListener.onPurchaseResult(sku, PurchaseResult.SUCCESS);
                    // Fulfillment is acknowledged only after the listener has been told, and only
                    // when a listener is set.
                    if (response.getReceipt().getProductType() == ProductType.CONSUMABLE) {
                        PurchasingService.notifyFulfillment(response.getReceipt().getReceiptId(), FulfillmentResult.FULFILLED);
                    }
                }
                break;
            case ALREADY_PURCHASED:
                if (this.service.purchaseListener != null) {
                    this.service.purchaseListener.onPurchaseResult(sku, PurchaseResult.ALREADY_OWNED);
                }
                break;
            case INVALID_SKU:
            case FAILED:
            case NOT_SUPPORTED:
                if (this.service.purchaseListener != null) {
                    this.service.purchaseListener.onPurchaseResult(sku, PurchaseResult.FAILURE);
                }
                break;
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        if (response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
            for (final Receipt receipt : response.getReceipts()) {
                ProductSku sku = ProductSku.fromSku(receipt.getSku());
                if (receipt.getProductType() == ProductType.ENTITLED) {
                    // Entitlements that were cancelled are no longer owned.
                    PurchaseStore.setPurchased(sku, !receipt.isCanceled());
                }
                else if (receipt.getProductType() == ProductType.CONSUMABLE &&
                        this.service.purchaseListener != null && !receipt.isCanceled()) {
                    // Report the consumable purchase and mark it fulfilled.
                    this.service.purchaseListener.onPurchaseResult(sku, PurchaseResult.SUCCESS);
                    PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                }
            }

            // While more pages remain, this requests the next one with false and leaves
            // updatesReceived false, so setup waits for the last page.
            if (response.hasMore()) {
                PurchasingService.getPurchaseUpdates(false);
            }
            else {
                // Only the final page of a successful run marks updates as succeeded.
                updatesReceived = true;
                updatesSucceeded = true;
            }
        }
        else {
            // A failed page ends the update phase at once, so setup can still report failure.
            updatesReceived = true;
            updatesSucceeded = false;
        }
        // Mirrors the check in onProductDataResponse, so whichever response arrives last triggers
        // the callback; products that failed with updates that succeeded yield false.
        if (productsReceived && updatesReceived && this.service.setupListener != null) {
            this.service.setupListener.onSetupComplete(productsAvailable && updatesSucceeded);
        }
    }
}
