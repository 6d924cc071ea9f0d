/*
 * One shared instance per process; a(int) ignores its resource id and returns a new tracker on
 * every call.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics entry point (obfuscated name): one instance per application that
 * hands out trackers and holds the app-wide opt-out switch.
 */
public class l {
    private static l instance;
    boolean optOut;

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    /** Creates a tracker configured by the given xml resource. */
    public w a(int configResId) {
        return new w(this);
    }

    /** Sets the app-wide opt-out: while it is true no hit is recorded. */
    public void b(boolean optOut) {
        this.optOut = optOut;
    }
}
