/*
 * A clickable text span that holds a target word and the dialog fragment.
 */
package com.sytetor.snapcheats.common.definition;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link on the X of "Plural form of X.": loads X in the same dialog.
 */
class PluralFormSpan extends ClickableSpan {
    final DefinitionDialogFragment fragment;
    final String word;

    PluralFormSpan(DefinitionDialogFragment fragment, String word) {
        this.fragment = fragment;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the fragment, so the dialog that shows the link also loads the word.
        fragment.loadDefinition(word);
    }
}
