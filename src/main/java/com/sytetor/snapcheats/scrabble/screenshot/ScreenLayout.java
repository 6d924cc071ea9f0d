/*
 * Measures an activity's visible window area as a top offset plus bottom and right limits, and
 * keeps one shared layout in a static slot. Callers fill that slot with setInstance and read it
 * with getInstance, which returns null until something has been set.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Window;

public class ScreenLayout {
  private static ScreenLayout instance = null;

  private ScreenEdge edge = ScreenEdge.TOP;
  private int top = 0;
  private int bottom = 0;
  private int right = 0;

  public void setEdge(ScreenEdge edge) {
    this.edge = edge;
  }

  public void setTop(int top) {
    this.top = top;
  }

  public int getBottom() {
    return bottom;
  }

  public void setBottom(int bottom) {
    this.bottom = bottom;
  }

  public int getRight() {
    return right;
  }

  public void setRight(int right) {
    this.right = right;
  }

  public static ScreenLayout fromActivity(Activity activity) {
    Rect frameRect = new Rect();
    Rect visibleRect = new Rect();

    Window window = activity.getWindow();
    window.getDecorView().getGlobalVisibleRect(frameRect);
    window.getDecorView().getWindowVisibleDisplayFrame(visibleRect);

    ScreenLayout layout = new ScreenLayout();
    // If the visible frame starts at the window's own top, nothing covers the top, so top stays 0
    // and the edge is BOTTOM. With a frame top of 0 and a visible top of 48, top becomes 48 and
    // the edge is TOP.
    if (visibleRect.top == frameRect.top) {
      layout.setTop(0);
      layout.setEdge(ScreenEdge.BOTTOM);
    } else {
      // The status bar is along the top of the screen
      layout.setTop(visibleRect.top);
      layout.setEdge(ScreenEdge.TOP);
    }

    layout.setBottom(visibleRect.bottom);
    layout.setRight(visibleRect.right);

    return layout;
  }

  public static void setInstance(ScreenLayout layout) {
    instance = layout;
  }

  public static ScreenLayout getInstance() {
    return instance;
  }
}
