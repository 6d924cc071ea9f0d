/*
 * Builds the title screen and routes its four buttons to listener classes that share one tracker
 * from the application. Each resume stops OverlayService, so returning here ends any running
 * overlay. A screenshot picked through ImportClickListener comes back to onActivityResult, which
 * re-enables the import button and, for a usable URI, opens CheatActivity with the URI string
 * under screenshot_key, the same key OverlayWindow uses.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.w;

/**
 * The main screen.
 */
public class TitleFragment extends Fragment {
	
	// Request code for choosing a screenshot.
	public static final int CHOOSESCREENSHOT = 1;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
    		Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_title, container, false);
        w tracker = ((SnapCheatsScrabbleApplication) getActivity().getApplication()).getTracker();
        
        // Settings button.
        ImageButton settingsButton = (ImageButton) rootView.findViewById(R.id.imagebutton_settings);
        settingsButton.setOnClickListener(new SettingsClickListener(this, tracker));

        // More Apps button.
        ImageButton moreAppsButton = (ImageButton) rootView.findViewById(R.id.imagebutton_moreapps);
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this, tracker));
        
        // SnapToGame button.
        TextView snapToGameView = (TextView) rootView.findViewById(R.id.textview_switch);
        snapToGameView.setOnClickListener(new SnapToGameClickListener(this, tracker));

        // Import button.
        final TextView importView = (TextView) rootView.findViewById(R.id.textview_import);
        // The button itself is passed so the listener can disable it; onActivityResult later finds
        // it again by id to re-enable it.
        importView.setOnClickListener(new ImportClickListener(this, importView, tracker));
        
        return rootView;
    }
	
	@Override
    public void onResume() {
		super.onResume();
		
		// Send a screen view analytics hit.
		w tracker = ((SnapCheatsScrabbleApplication) getActivity().getApplication()).getTracker();
        tracker.a("TitleFragment");
        tracker.a(new p().a());
        
        // Stop the overlay service.
        Intent intent = new Intent(getActivity(), OverlayService.class);
		// Stopping a service that is not running has no effect, so this is done on every resume.
		getActivity().stopService(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		
	    if (requestCode == CHOOSESCREENSHOT) {
	    	// Re-enable the button once the picker closes.
	    	View rootView = getView();
	    	// getView is null once the fragment's view is gone, for example if it was destroyed
	    	// while the picker was open.
	    	if (rootView != null) {
	    		TextView textView = (TextView) rootView.findViewById(R.id.textview_import);
	    		textView.setEnabled(true);
	    	}
	    	
	        if (resultCode == Activity.RESULT_OK) {
	            Uri uri = resultData.getData();
	            // A null or empty URI is skipped, so CheatActivity is only started with a
	            // non-empty URI string.
	            if (uri != null && !"".equals(uri.toString())) {
					Intent intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(getActivity(), CheatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("screenshot_key", uri.toString());
					intent.putExtras(bundle);
					getActivity().startActivity(intent);
	            }
	        }
	    }
	}
}
