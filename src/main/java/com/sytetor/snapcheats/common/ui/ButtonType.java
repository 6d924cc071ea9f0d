/*
 * Tells a DialogCallback which of AlertDialogFragment's three callback buttons was clicked.
 */
package com.sytetor.snapcheats.common.ui;

public enum ButtonType {POSITIVE_BUTTON, NEGATIVE_BUTTON, NEUTRAL_BUTTON}
