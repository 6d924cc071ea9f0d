/*
 * Handles the intro dialog's upgrade button. It starts TitleActivity in a new task with
 * "upgrade_intent" set to true, clears the dialog's listener without refreshing it, and dismisses
 * the dialog.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sytetor.snapcheats.scrabble.TitleActivity;

class IntroUpgradeListener implements View.OnClickListener {
		final OverlayIntroDialog dialog;

		IntroUpgradeListener(OverlayIntroDialog dialog) {
			this.dialog = dialog;
		}

		public void onClick(View v) {
			final Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(dialog.getActivity(), TitleActivity.class);
			Bundle params = new Bundle();
			params.putBoolean("upgrade_intent", true);
			intent.putExtras(params);
			dialog.getActivity().startActivity(intent);
			// Because the listener is dropped without a refresh, the screen underneath is not
			// refreshed on this path.
			dialog.listener = null;
			dialog.dismiss();
		}
}
