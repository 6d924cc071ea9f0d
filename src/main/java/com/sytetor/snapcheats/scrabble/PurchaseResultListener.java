/*
 * Turns a purchase outcome into a Message with what set to 10 and posts it to the TitleActivity's
 * handler, carrying the feature and result as their toString() values under purchase_feature_key
 * and purchase_result_key.
 */
package com.sytetor.snapcheats.scrabble;

import android.os.Bundle;
import android.os.Message;

import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseListener;
import com.sytetor.snapcheats.scrabble.billing.PurchaseResult;

class PurchaseResultListener implements PurchaseListener {

    final TitleActivity activity;

    PurchaseResultListener(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseResult(ProductSku purchaseFeature, PurchaseResult purchaseResult) {
        // A null feature is treated as AD_FREE, the same default TitleActivity.onPurchaseResult
        // applies.
        if (purchaseFeature == null) {
            purchaseFeature = ProductSku.AD_FREE;
        }

        // Send the result to the activity's handler
        Message msg = new Message();
        msg.what = 10;
        Bundle b = new Bundle();
        b.putString("purchase_feature_key", purchaseFeature.toString());
        b.putString("purchase_result_key", purchaseResult.toString());
        msg.setData(b);
        activity.handler.sendMessage(msg);
    }
}
