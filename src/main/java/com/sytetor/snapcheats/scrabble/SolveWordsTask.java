/*
 * Runs the application's shared WordSolver on activity.boardState off the UI thread, then displays
 * the results. Both phases take the solver from SnapCheatsScrabbleApplication, so showSolution
 * reads the results that solve produced. Outcomes reach the activity through its results field,
 * its result adapter, and handler messages with codes 4 and 5.
 */
package com.sytetor.snapcheats.scrabble;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.solver.WordSolver;
import com.sytetor.snapcheats.scrabble.solver.Word;
import com.sytetor.snapcheats.scrabble.ui.BoardView;

import us.feras.ecogallery.EcoGallery;

class SolveWordsTask extends AsyncTask<Void, Void, Void> {
	final CheatActivity activity;

	SolveWordsTask(CheatActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return solveWords(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showSolution(result);
	}

	@Override
	protected void onPreExecute() {
		((TextView) activity.findViewById(R.id.progress_textview)).setText(R.string.solving_progress);
	}

	protected Void solveWords(Void... params) {

		// boardState must already be set; ParseScreenshotTask assigns it before solving is
		// started.
		WordSolver wordSolver = ((SnapCheatsScrabbleApplication) activity.getApplicationContext()).getSolver();
		wordSolver.solve( activity.boardState );
		
		return null;
	}

	protected void showSolution(Void result)
	{
		// Hide the Progress Layout
		activity.findViewById(R.id.layout_progress).setVisibility(View.GONE);
		
		EcoGallery resultGallery = (EcoGallery) activity.findViewById(R.id.result_gallery);
		resultGallery.setVisibility(View.VISIBLE);
		
		WordSolver wordSolver = ((SnapCheatsScrabbleApplication) activity.getApplicationContext()).getSolver();
		// Read on the UI thread after solve has finished in the background, and stored on the
		// activity for later use.
		activity.results =  wordSolver.getResults();

		activity.resultAdapter.setWords(activity.results);

		BoardView boardView = (BoardView) activity.findViewById(R.id.board_view);
		// A non-empty list selects and previews its first word on the board; an empty list sends
		// code 5 instead.
		if (activity.results.size() > 0) {
			resultGallery.setSelection(0);
			boardView.setPreviewWord((Word) activity.results.get(0));
		}
		else {
			// Tell the handler that there are no solutions
			Message msg = new Message();
			msg.what = 5;
			activity.handler.sendMessage(msg);
		}

		// Until the switch training has been shown, ask the handler to show it.
		if (!PreferenceStore.getSwitchTrainingShown(activity)) {
			// This code never sets the flag, so code 4 is sent again after each solve until
			// something records the training as shown.
			Message showTrainingMessage = new Message();
			showTrainingMessage.what = 4;
			activity.handler.sendMessage(showTrainingMessage);
		}

		// Show an ad if needed, once a solution has been reached.
		if (!PurchaseStore.isAdFreePurchased()) {
			// Runs after every finished solve, including solves with no results, unless ad-free
			// has been purchased.
			activity.adManager.showFullScreenAdAndRotateBanner(activity.adView);
		}
	}


}
