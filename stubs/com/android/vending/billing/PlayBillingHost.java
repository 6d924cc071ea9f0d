/*
 * Answers from static in-memory state that tests set and that lasts across tests: purchase never
 * succeeds, returning RESULT_ITEM_ALREADY_OWNED for an owned product and RESULT_ERROR otherwise,
 * and getPrice gives null until setPrice.
 */
package com.android.vending.billing;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Google Play billing host the app's billing service talks to. The store is not
 * rebuilt: nothing is ever paid for here, so a purchase of a product nobody owns fails, and no
 * price is known. Only a test may make a product owned or give it a price.
 */
public class PlayBillingHost {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;

    private static final Set<String> owned = new HashSet<String>();
    private static final Map<String, String> prices = new HashMap<String, String>();
    private static boolean billingSupported = true;

    public static boolean isBillingSupported() {
        return billingSupported;
    }

    public static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    /** The localised price, or null when the store gave none. */
    public static String getPrice(String sku) {
        return prices.get(sku);
    }

    public static int purchase(String sku) {
        return owned.contains(sku) ? RESULT_ITEM_ALREADY_OWNED : RESULT_ERROR;
    }

    /** For tests only: sets whether the user owns the product. */
    public static void setOwned(String sku, boolean isOwned) {
        if (isOwned) {
            owned.add(sku);
        } else {
            owned.remove(sku);
        }
    }

    /** For tests only: sets whether the store answers at all. */
    public static void setBillingSupported(boolean supported) {
        billingSupported = supported;
    }

    /** For tests only: sets the price the store reports. */
    public static void setPrice(String sku, String price) {
        if (price == null) {
            prices.remove(sku);
        } else {
            prices.put(sku, price);
        }
    }
}
