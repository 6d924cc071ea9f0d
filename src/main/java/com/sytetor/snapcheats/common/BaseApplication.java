/*
 * Abstract application base whose subclasses must supply a tracker of type w.
 */
package com.sytetor.snapcheats.common;

import android.app.Application;

import com.google.android.gms.analytics.w;

public abstract class BaseApplication extends Application {
    public abstract w getTracker();
}
