package com.sytetor.snapcheats.scrabble;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytetor.snapcheats.common.screenshot.ScreenshotCallback;
import com.sytetor.snapcheats.common.screenshot.ScreenshotObserver;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.solver.Word;
import com.sytetor.snapcheats.scrabble.ui.BoardView;

/**
 * Houses and manages the TYPE_SYSTEM_ALERT window.
 */
public class OverlayWindow implements ScreenshotCallback {

	private Word previewWord;
	private int marginLeft;
	private int marginTop;
	private int size;

	// Unique instance of ScreenshotObserver.
	ScreenshotObserver screenshotObserver;

	// The service we're running out of and the inflated
	// layouts to attach.
	OverlayService service;
	View boardLayout;
	BoardView boardView;
	View overlayView;
	/**
	 * Starts true because the banner with the board preview shows first. Each finished slide-out
	 * flips it.
	 */
	Boolean levelShowing = true;

	// Animations.
	Animation slideInAnimation;
	private Animation slideOutAnimation;

	// Animation listener.
	private final Animation.AnimationListener animationListener = new OverlayAnimationListener(this);
	
	/**
	 * size is both the width and height of the square board preview. marginLeft and marginTop
	 * offset it from the left and top of its layout.
	 */
	public OverlayWindow(OverlayService service, Word previewWord, int marginLeft, int marginTop,
			int size) {
		// Save the parameters.
		this.service = service;
		this.previewWord = previewWord;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.size = size;

		// Prepare the slide in/out animations.
		slideInAnimation = AnimationUtils.loadAnimation(service, R.anim.slide_top_in);
		slideOutAnimation = AnimationUtils.loadAnimation(service, R.anim.slide_top_out);
		// Only the slide-out has this listener. Hide and show share this animation object, so both
		// end in OverlayAnimationListener, which swaps layouts and toggles levelShowing.
		slideOutAnimation.setAnimationListener(animationListener);
		
		// Start screenshot observer.
		screenshotObserver = new ScreenshotObserver(this);
		// The observer runs from construction until dismiss() stops it.
		screenshotObserver.start();
	}

	public void dismiss() {
		// Stop the screenshot observer.
		screenshotObserver.stop();
		if (boardView != null) {
			boardView.clearBoard();
		}
	}

	/**
	 * Built once and cached, so later calls return the same layout even if Pro status changes.
	 * Non-Pro users get an empty RelativeLayout with no board.
	 */
	public View createBoardLayout() {
		// Build and return a RelativeLayout that houses the board preview.
		if (boardLayout == null) {
			RelativeLayout rl = new RelativeLayout(service);

			// Set (x,y) position.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
			lp.leftMargin = marginLeft;
			lp.topMargin = marginTop;

			// Only draw transparent boards for Pro users or
			// users with Pro counters available.
			Boolean isPro =
					PurchaseStore.isAdFreePurchased() ||
					PreferenceStore.getProCounter(service) > 0;

			// Pro means either the ad-free purchase or a pro counter above zero. A counter of zero
			// leaves the board out.
			if (isPro) {
				boardView = new BoardView(service);
				boardView.setPreviewWord(previewWord);
				boardView.setBackgroundColor(Color.TRANSPARENT);
				// Half opacity lets the game board show through the preview.
				boardView.setAlpha(0.50f);
				rl.addView(boardView, lp);
                if (PreferenceStore.getFadeOutOverlay(service)) {
                    // Five-second timer.
                    FadeOutTimer timer = new FadeOutTimer(this, 5000, 5000);
                    timer.start();
                }
			}
			boardLayout = rl;
		}
		return boardLayout;
	}

	public View getOverlayView() {
		
		// Built once, so the pro counter text is read here and not refreshed later.
		if (overlayView == null) {
			// Build the layout with the banner.
			FrameLayout fl = new FrameLayout(service);
			LayoutInflater inflater = (LayoutInflater) service.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.layout_trace_touchable, fl);
			overlayView = fl;

			// Set the word text.
			TextView textView = (TextView) overlayView.findViewById(R.id.textview_word);
			// For example, "QUIZ - 42".
			textView.setText(String.format("%s - %d", previewWord.letters, previewWord.score));

			// Buttons.
			ImageButton buttonView = (ImageButton) overlayView.findViewById(
	        		R.id.button_ss_mode);
	        buttonView.setOnClickListener(new ScreenshotModeClickListener(this));
	        LinearLayout linearView = (LinearLayout) overlayView.findViewById(
	        		R.id.layout_pro);
	        linearView.setOnClickListener(new OverlayUpgradeClickListener(this));

			// Hide "Pro" listing if they already purchased Pro.
			// Otherwise, show the number of pro counters remaining.
			TextView proCounterView = (TextView) overlayView.findViewById(
					R.id.textview_pro_counter);
			// When Pro is purchased the counter text is left unset because the whole row is
			// hidden.
			if (PurchaseStore.isAdFreePurchased()) {
				linearView.setVisibility(View.GONE);
			} else {
				proCounterView.setText(String.valueOf(PreferenceStore.
						getProCounter(service)));
			}

	        buttonView = (ImageButton) overlayView.findViewById(R.id.button_exit);
	        buttonView.setOnClickListener(new ExitClickListener(this));
	        buttonView = (ImageButton) overlayView.findViewById(R.id.button_hide);
	        buttonView.setOnClickListener(new HideClickListener(this));
			buttonView = (ImageButton) overlayView.findViewById(R.id.button_show);
			buttonView.setOnClickListener(new ShowClickListener(this));
		}
		return overlayView;
	}

	/**
	 * Hiding and showing share slideOutAnimation. OverlayAnimationListener uses levelShowing to
	 * decide which layout slides in.
	 */
	protected void hideLevelLayout() {
		// Slide the level layout up.
		ViewGroup view = (ViewGroup) overlayView.findViewById(R.id.overlay_level_layout);
		view.startAnimation(slideOutAnimation);
	}

	protected void hideHiddenLayout() {
		// Slide the "SHOW" ImageButton up.
		ViewGroup view = (ViewGroup) overlayView.findViewById(R.id.overlay_hidden_layout);
		view.startAnimation(slideOutAnimation);
	}
	
	// On a callback, pause the observer, then trigger an
	// Intent to push CheatActivity back on top.
	@Override
	public void onScreenshotTaken(Uri uri) {

		// Pausing first stops further screenshot callbacks while CheatActivity starts and the
		// service shuts down.
		screenshotObserver.pause();

		// Start CheatActivity.
		Intent intent = new Intent();
		// NEW_TASK is required because a Service context starts the activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(service, CheatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("screenshot_key", uri.toString());
		intent.putExtras(bundle);
		service.startActivity(intent);

		// Now shut down the service.
		service.stopSelf();
	}
}
