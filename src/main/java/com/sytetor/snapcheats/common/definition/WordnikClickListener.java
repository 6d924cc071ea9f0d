/*
 * A click listener that opens the definitions site's base URL, with no word path, through an
 * ACTION_VIEW intent started from the fragment.
 */
package com.sytetor.snapcheats.common.definition;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytetor.snapcheats.scrabble.R;

/** Opens the definitions site in a browser. */
class WordnikClickListener implements View.OnClickListener {
    final DefinitionDialogFragment fragment;

    WordnikClickListener(DefinitionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(fragment.getString(R.string.definition_site_url))));
    }
}
