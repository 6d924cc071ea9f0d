/*
 * Lists purchasable products with their store SKU strings and whether each can be bought
 * repeatedly.
 */
package com.sytetor.snapcheats.scrabble.billing;

public enum ProductSku {
    AD_FREE("com.sytetor.snapcheats.scrabble.ad_free", false);

    private final String sku;
    private final boolean consumable;

    ProductSku(String sku, boolean consumable) {
        this.sku = sku;
        this.consumable = consumable;
    }

    public String getSku() { return sku; }
    public boolean isConsumable() { return consumable; }

    /**
     * Scans every value in turn, so an unknown or null SKU yields null.
     */
    public static ProductSku fromSku(String sku) {
        for (ProductSku s : values()) {
            if (s.getSku().equals(sku)) {
                return s;
            }
        }
        return null;
    }
}
