/*
 * A click listener that builds a link to the fragment's current word and hands it to the system to
 * open.
 */
package com.sytetor.snapcheats.common.definition;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytetor.snapcheats.scrabble.R;

/** Opens the shown word's page on the definitions site in a browser. */
class WordClickListener implements View.OnClickListener {
    final DefinitionDialogFragment fragment;

    WordClickListener(DefinitionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Example: the site's base URL plus /words/<word>. appendPath encodes the word, so any
        // character in it stays in that one segment.
        Uri page = Uri.parse(fragment.getString(R.string.definition_site_url)).buildUpon()
                .appendPath("words").appendPath(fragment.word).build();
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
