/*
 * Shows a panel of links to sibling apps over a tappable background; tapping the background or the
 * close button pops the back stack. The store to link to comes from the arguments as an AppStore
 * name and is kept in appStore, defaulting to GOOGLE. One StoreLinkClickListener, given this
 * fragment and the running app's package name, handles all five rows. The row for the running app
 * is hidden by comparing that package name to five fixed names. onResume and onPause run slide and
 * fade animations on the content and background.
 */
package com.sytetor.snapcheats.common.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.sytetor.snapcheats.common.AnimResources;
import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.common.BaseApplication;
import com.sytetor.snapcheats.common.IdResources;
import com.sytetor.snapcheats.common.LayoutRes;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.w;

public class MoreAppsFragment extends Fragment {
  /**
   * Kept when the arguments are missing or lack the key, for example when the fragment is created
   * with its no-argument constructor.
   */
  AppStore appStore = AppStore.GOOGLE;

  public static MoreAppsFragment newInstance(AppStore appStore) {
    final MoreAppsFragment moreAppsFragment = new MoreAppsFragment();

    final Bundle args = new Bundle();
    // The enum is stored as text and read back with valueOf, which only works while toString
    // returns the constant's name.
    args.putString("appstore_argument", appStore.toString());
    moreAppsFragment.setArguments(args);
    return moreAppsFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final Bundle args = getArguments();
    if (args != null && args.containsKey("appstore_argument"))
      appStore = AppStore.valueOf(args.getString("appstore_argument"));

    final View view = inflater.inflate(LayoutRes.fragment_moreapps, container, false);

    FrameLayout backgroundLayout = (FrameLayout) view.findViewById(IdResources.layout_moreapps_background);
    backgroundLayout.setOnClickListener(new BackButtonListener(this));

    ImageButton closeButton = (ImageButton) view.findViewById(IdResources.imagebutton_fragment_moreapps);
    closeButton.setOnClickListener(new CloseButtonListener(this));

    final String thisPackage = getActivity().getPackageName();

    // One listener instance serves all five rows.
    final StoreLinkClickListener storeLinkClickListener =
        new StoreLinkClickListener(this, thisPackage);
    final TableRow wwfRow = (TableRow) view.findViewById(IdResources.snapcheats_wwf_row);
    final TableRow wordfeudRow = (TableRow) view.findViewById(IdResources.snapcheats_wordfeud_row);
    final TableRow awordedRow = (TableRow) view.findViewById(IdResources.snapcheats_aworded_row);
    final TableRow scrabbleRow = (TableRow) view.findViewById(IdResources.snapcheats_scrabble_row);
    final TableRow wordChumsRow = (TableRow) view.findViewById(IdResources.snapcheats_word_chums_row);

    wwfRow.setOnClickListener(storeLinkClickListener);
    wordfeudRow.setOnClickListener(storeLinkClickListener);
    awordedRow.setOnClickListener(storeLinkClickListener);
    scrabbleRow.setOnClickListener(storeLinkClickListener);
    wordChumsRow.setOnClickListener(storeLinkClickListener);

    // Hide the row of the app that is currently running
    if (thisPackage.equals("com.sytetor.snapcheats.wwf"))
      wwfRow.setVisibility(View.GONE);
    else if (thisPackage.equals("com.sytetor.snapcheats.wordfeud"))
      wordfeudRow.setVisibility(View.GONE);
    else if (thisPackage.equals("com.sytetor.snapcheats.aworded"))
      awordedRow.setVisibility(View.GONE);
    else if (thisPackage.equals("com.sytetor.snapcheats.scrabble"))
      scrabbleRow.setVisibility(View.GONE);
    else if (thisPackage.equals("com.sytetor.snapcheats.wordchums"))
      wordChumsRow.setVisibility(View.GONE);

    // At most one row is hidden above; a package matching none of the five names shows every row.
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Get the default tracker and register this screen.
    BaseApplication application = (BaseApplication) getActivity().getApplication();
    w tracker = application.getTracker();

    tracker.a("MoreAppsFragment");
    tracker.a(new p().a());

    // getView is non-null here because onCreateView always returns a view. The slide and fade run
    // on every resume, not only the first.
    final RelativeLayout relativeLayout = (RelativeLayout) getView().findViewById(IdResources.layout_moreapps_content);
    final Animation slideInLeftAnimation = AnimationUtils.loadAnimation(getActivity(), AnimResources.slide_in_left);
    relativeLayout.startAnimation(slideInLeftAnimation);

    final FrameLayout frameLayout =
        (FrameLayout) getView().findViewById(IdResources.layout_moreapps_background);
    final Animation fadeInAnimation =
        AnimationUtils.loadAnimation(getActivity(), AnimResources.fade_in);
    frameLayout.startAnimation(fadeInAnimation);
  }

  @Override
  public void onPause() {
    super.onPause();

    // The exit animations start whenever the fragment pauses, which covers being popped by the
    // back or close listeners as well as the whole activity pausing.
    final RelativeLayout relativeLayout = (RelativeLayout) getView().findViewById(IdResources.layout_moreapps_content);
    final Animation slideOutLeftAnimation =
        AnimationUtils.loadAnimation(getActivity(), AnimResources.slide_out_left);
    relativeLayout.startAnimation(slideOutLeftAnimation);

    final FrameLayout frameLayout =
        (FrameLayout) getView().findViewById(IdResources.layout_moreapps_background);
    final Animation dissolveOutAnimation =
        AnimationUtils.loadAnimation(getActivity(), AnimResources.fade_out);
    frameLayout.startAnimation(dissolveOutAnimation);
  }
}
