/*
 * Shows the definition dialog for the Word at position pos in the activity's results; a null
 * results list or a pos outside 0 to size minus 1 does nothing.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

import com.sytetor.snapcheats.scrabble.solver.Word;

import us.feras.ecogallery.h;
import us.feras.ecogallery.m;

class ResultItemClickListener implements m {

	final CheatActivity activity;
	
	ResultItemClickListener(CheatActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public boolean a(h parent, View v, int pos, long id) {
  		// Look up and show the meaning of this word.
  		if (activity.results != null &&
  				pos >= 0 && pos < activity.results.size()) {
  			activity.showDefinitionDialog(((Word) activity.results.get(pos)).letters);
  		}
  		return true;
	}
}
