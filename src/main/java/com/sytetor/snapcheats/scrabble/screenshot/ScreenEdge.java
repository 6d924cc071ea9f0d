/*
 * The screen edge that ScreenLayout.fromActivity picks from where the visible frame begins.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

public enum ScreenEdge {
  TOP,

  BOTTOM
}
