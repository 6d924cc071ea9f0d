/*
 * Drives the floating overlay that a service shows while waiting for a screenshot. The constructor
 * loads the slide animations and starts a ScreenshotObserver at once, so detection runs until
 * stop() is called or a screenshot arrives. getOverlayView builds the overlay once, lazily, and
 * wires its buttons to listener classes that reach back into this controller's package-visible
 * fields. When a screenshot is reported, the controller pauses observing, starts CheatActivity
 * with the URI and stops the service.
 */
package com.sytetor.snapcheats.scrabble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sytetor.snapcheats.common.screenshot.ScreenshotCallback;
import com.sytetor.snapcheats.common.screenshot.ScreenshotObserver;

public class ScreenshotOverlayController implements ScreenshotCallback {

	protected Service service;
	
	/**
	 * Null until getOverlayView first runs; the hide methods and click listeners assume it has
	 * already been built.
	 */
	protected View overlayView = null;
	
	Boolean visible = true;
	/**
	 * Shared by HowButtonClickListener, which resets it to zero, and DidntWorkClickListener, which
	 * increments it and acts only at 1.
	 */
	int howClickCount = 0;

	Animation slideInAnimation;

	private Animation slideOutAnimation;

    /**
     * Attached only to slideOutAnimation, so both hide methods report to this single listener.
     */
    private final Animation.AnimationListener animationListener = new ScreenshotOverlayAnimationListener(this);
	
	ScreenshotObserver screenshotObserver;
	
	public ScreenshotOverlayController(Service service) {
		this.service = service;
		
		slideInAnimation = AnimationUtils.loadAnimation(this.service, R.anim.slide_top_in);
		slideOutAnimation = AnimationUtils.loadAnimation(this.service, R.anim.slide_top_out);
		slideOutAnimation.setAnimationListener(animationListener);
		// Observation starts here in the constructor, so stop() must be called to end it.
		screenshotObserver = new ScreenshotObserver(this);
		screenshotObserver.start();
	}

	public void stop() {
		screenshotObserver.stop();
	}

	@SuppressLint("InflateParams")
	public View getOverlayView() {
		if (overlayView == null) {
			// The layout is inflated into a new FrameLayout that has no window parent, which is
			// why the lint warning is suppressed.
			FrameLayout mainView = new FrameLayout(service);
			LayoutInflater inflater = (LayoutInflater) service.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.layout_screenshot_detector, mainView);
			overlayView = mainView;

			Button btnHow = (Button) overlayView.findViewById(R.id.button_how);
			Button btnDidntWork = (Button) overlayView.findViewById(R.id.button_didnt_work);
			// HowButtonClickListener receives the didn't-work button, which it shows when the
			// instructions open.
			btnHow.setOnClickListener(new HowButtonClickListener(this, btnDidntWork));
			btnDidntWork.setOnClickListener(new DidntWorkClickListener(this, btnDidntWork));

			Button hideButton = (Button) overlayView.findViewById(R.id.button_hide_instructions);
			hideButton.setOnClickListener(new HideInstructionsClickListener(this));
			
			final ImageButton exitButton = (ImageButton) overlayView.findViewById(R.id.button_exit);
			exitButton.setOnClickListener(new ExitOverlayClickListener(this));

			final ImageButton hideOverlayButton = (ImageButton) overlayView.findViewById(R.id.button_hide);
			hideOverlayButton.setOnClickListener(new HideOverlayClickListener(this));

			final ImageButton showOverlayButton = (ImageButton) overlayView.findViewById(R.id.button_show);
			showOverlayButton.setOnClickListener(new ShowOverlayClickListener(this));			
		}
		
		return overlayView;
	}


	/**
	 * Called by the ScreenshotObserver. The observer is paused here rather than stopped; only
	 * stop() stops it.
	 */
	@Override
	public void onScreenshotTaken(Uri uri) {
		// Pause the screenshot observer
		screenshotObserver.pause();

		// Launch the activity
		Intent intent = new Intent();
		// NEW_TASK is required because the activity is started from a Service context, not an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(this.service, CheatActivity.class);
		Bundle extras = new Bundle();
		// The URI is passed as a string under screenshot_key.
		extras.putString("screenshot_key", uri.toString());
		intent.putExtras(extras);
		this.service.startActivity(intent);

		// The service ends itself right after the launch, so this controller handles at most one
		// screenshot per service run.
		this.service.stopSelf();
	}



	/**
	 * Both hide methods reuse the single slideOutAnimation, so the same listener sees the end of
	 * either slide.
	 */
	protected void hideLevelLayout() {
		ViewGroup layout = (ViewGroup) overlayView.findViewById(R.id.overlay_level_layout);
		layout.startAnimation(this.slideOutAnimation);
	}

	protected void hideHiddenLayout() {
		ViewGroup layout = (ViewGroup) overlayView.findViewById(R.id.overlay_hidden_layout);
		layout.startAnimation(this.slideOutAnimation);
	}

	
}
