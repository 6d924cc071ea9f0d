/*
 * A click listener that launches TitleActivity from the overlay window's service, as a new task
 * with an upgrade flag in its extras.
 */
package com.sytetor.snapcheats.scrabble;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OverlayUpgradeClickListener implements View.OnClickListener {

	final OverlayWindow overlay;

	OverlayUpgradeClickListener(OverlayWindow overlay) {
		this.overlay = overlay;
	}
	
	@Override
	public void onClick(View v) {
		// Start TitleActivity with the upgrade flag set.
		Intent intent = new Intent();
		// NEW_TASK is required because a Service context starts the activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The service acts as the Context here. setClass names the activity explicitly, so no
		// intent filter is needed.
		intent.setClass(overlay.service, TitleActivity.class);
		Bundle bundle = new Bundle();
    	// The upgrade request travels as a boolean extra under "upgrade_intent".
    	bundle.putBoolean("upgrade_intent", true);
		intent.putExtras(bundle);
		overlay.service.startActivity(intent);
	}
}
