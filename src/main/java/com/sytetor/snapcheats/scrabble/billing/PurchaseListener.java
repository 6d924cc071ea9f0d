/*
 * Callback that receives the outcome of a purchase for one product.
 */
package com.sytetor.snapcheats.scrabble.billing;

public interface PurchaseListener {
    public void onPurchaseResult(ProductSku sku, PurchaseResult result);
}
