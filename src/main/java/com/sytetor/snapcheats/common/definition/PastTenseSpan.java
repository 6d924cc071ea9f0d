/*
 * Behaves exactly like PluralFormSpan; it adds nothing of its own, only a distinct type.
 */
package com.sytetor.snapcheats.common.definition;

/**
 * Link on the X of "Simple past tense and past participle of X.": loads X in the same dialog.
 */
class PastTenseSpan extends PluralFormSpan {
    PastTenseSpan(DefinitionDialogFragment fragment, String word) {
        super(fragment, word);
    }
}
