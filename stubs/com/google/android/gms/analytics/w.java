/*
 * Hits go into the package-visible hits list, with the screen name added, and are never sent;
 * nothing is kept while the l instance is opted out.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics tracker (obfuscated name): keeps the current screen name and records
 * each hit locally unless the user opted out. Nothing is sent anywhere.
 */
public class w {
    private final l analytics;
    private String screenName;
    final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    w(l analytics) {
        this.analytics = analytics;
    }

    /** Sets the screen name that later hits carry. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Records one hit built by p or q. */
    public void a(Map<String, String> hit) {
        if (analytics.optOut) {
            return;
        }
        Map<String, String> sent = new HashMap<String, String>(hit);
        if (screenName != null) {
            sent.put("&cd", screenName);
        }
        hits.add(sent);
    }
}
