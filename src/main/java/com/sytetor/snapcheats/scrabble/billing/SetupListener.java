/*
 * Callback interface with one method that receives a boolean success flag.
 */
package com.sytetor.snapcheats.scrabble.billing;

public interface SetupListener {
    public void onSetupComplete(boolean succeeded);
}
