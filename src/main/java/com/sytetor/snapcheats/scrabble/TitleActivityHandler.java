/*
 * Turns purchase-result messages into calls on the TitleActivity given to setActivity; code 10
 * carries a ProductSku and a PurchaseResult as enum constant names in its data, and any other code
 * is ignored.
 */
package com.sytetor.snapcheats.scrabble;

import android.os.Message;

import com.sytetor.snapcheats.common.ui.PausableHandler;
import com.sytetor.snapcheats.scrabble.billing.ProductSku;
import com.sytetor.snapcheats.scrabble.billing.PurchaseResult;

/**
 * The message handler for TitleActivity.
 */
class TitleActivityHandler extends PausableHandler {

	protected TitleActivity activity;

	final void setActivity(TitleActivity activity) {
		this.activity = activity;
	}

	// Always queue messages.
	@Override
	protected boolean shouldQueue(Message msg) {	
		return true;
	}

	@Override
	protected void processMessage(Message msg) {

		switch(msg.what) {

		case 10:
			// valueOf throws if a key is missing or names no constant, so senders must put both
			// keys with exact names.
			ProductSku purchaseFeature = ProductSku.valueOf(
					msg.getData().getString("purchase_feature_key"));
			PurchaseResult purchaseResult = PurchaseResult.valueOf(
					msg.getData().getString("purchase_result_key"));

			activity.onPurchaseResult(purchaseFeature, purchaseResult);
			break;

		default:
			// Do nothing.
		}
	}
}
