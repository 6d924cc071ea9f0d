/*
 * Holds back a handler's messages while its owner is inactive and replays them later. While
 * paused, handleMessage stores a copy of each message that shouldQueue accepts and drops the rest.
 * resume clears the flag and re-sends the stored copies in arrival order, so they reach
 * processMessage on a later dispatch.
 */
package com.sytetor.snapcheats.common.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

public abstract class PausableHandler extends Handler {

    private boolean paused;
    final Vector pendingMessages = new Vector();


    public final void resume() {
        paused = false;
        while (pendingMessages.size() > 0) {
            Message msg = (Message) pendingMessages.elementAt(0);
            pendingMessages.removeElementAt(0);
            sendMessage(msg);
        }
    }

    public final void pause() {
        paused = true;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (paused) {
            if (shouldQueue(msg)) {
                // The looper recycles the original message once handleMessage returns, so a copy
                // has to be stored instead of the original.
                Message copy = new Message();
                copy.copyFrom(msg);
                pendingMessages.add(copy);
            }
        } else {
            processMessage(msg);
        }
    }

    protected abstract boolean shouldQueue(Message msg);

    protected abstract void processMessage(Message msg);
}
