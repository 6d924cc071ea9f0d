/*
 * Persists purchase ownership and store prices in the default SharedPreferences through static
 * methods. initialize must run before any other call, since it sets prefs, the default price and
 * the per-SKU ownership keys that every other method reads. Ownership flags are stored under keys
 * derived from the SKU by HexEncoder, while prices use the plain SKU plus a "_price" suffix.
 */
package com.sytetor.snapcheats.scrabble.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AndroidRuntimeException;

import com.sytetor.snapcheats.common.util.HexEncoder;
import com.sytetor.snapcheats.scrabble.R;

import java.util.HashMap;

public class PurchaseStore {
    /**
     * Maps each ProductSku to its derived preference key and is filled only in initialize.
     */
    private static HashMap preferenceKeys = new HashMap();
    private static String defaultPrice;
    private static SharedPreferences prefs;

    public static void initialize(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        defaultPrice = context.getString(R.string.default_price);
        for (ProductSku sku : ProductSku.values()) {
            preferenceKeys.put(sku, encryptKey(sku.getSku()));
        }
    }

    public static void setPurchased(ProductSku sku, boolean purchased) {
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing ownership removes the key rather than writing false, so isPurchased falls back
        // to its false default.
        if (purchased) {
            editor.putBoolean((String) preferenceKeys.get(sku), purchased);
        }
        else {
            editor.remove((String) preferenceKeys.get(sku));
        }
        editor.commit();
    }

    public static boolean isAdFreePurchased() {
        return isPurchased(ProductSku.AD_FREE);
    }

    public static boolean isPurchased(ProductSku sku) {
        return prefs.getBoolean((String)preferenceKeys.get(sku), false);
    }

    public static void setPrice(ProductSku sku, String price) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(sku.getSku() + "_price", price);
        editor.commit();
    }

    public static String getPrice(ProductSku sku) {
        // Before any price has been stored, this returns the default_price string resource.
        return prefs.getString(sku.getSku() + "_price", defaultPrice);
    }

    private static String encryptKey(String key) {
        try {
            return HexEncoder.encode(key);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Any encoding failure is rethrown unchecked, which aborts initialize.
            throw new AndroidRuntimeException("Could not encrypt preference key");
        }
    }
}
