/*
 * Click handler for the feedback dialog's store button. It opens the app's store page, turns off
 * future feedback prompts, notifies the dialog's listener and dismisses the dialog.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.scrabble.AdConfig;
import com.sytetor.snapcheats.scrabble.PreferenceStore;

/**
 * Opens this app's page in the store it came from; having rated, the user is not asked again.
 */
class FeedbackStoreListener implements View.OnClickListener {
		final FeedbackDialog dialog;

		FeedbackStoreListener(FeedbackDialog dialog) {
			this.dialog = dialog;
		}

		public void onClick(View v) {
			String packageName = dialog.getActivity().getPackageName();
			// The market-scheme link is used only when AdConfig.adProvider is AppStore.GOOGLE; any
			// other provider gets the web link.
			String url = AdConfig.adProvider == AppStore.GOOGLE
					? "market://details?id=" + packageName
					: "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialog.getActivity().startActivity(intent);
			PreferenceStore.setShowFeedback(dialog.getActivity().getApplicationContext(), false);
			if (dialog.listener != null) {
				dialog.listener.refresh();
				// Cleared so that refresh runs at most once, even if the button is clicked again.
				dialog.listener = null;
			}
			dialog.dismiss();
		}
}
