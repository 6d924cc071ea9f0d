/*
 * Six int animation constants in in/out pairs; as compile-time constants they are inlined into
 * every class that reads them.
 */
package com.sytetor.snapcheats.common;

public final class AnimResources {
    public static final int fade_in = 2130968576;
    public static final int fade_out = 2130968577;
    public static final int slide_in_left = 2130968578;
    public static final int slide_out_left = 2130968579;

    public static final int slide_top_in = 2130968580;
    public static final int slide_top_out = 2130968581;
}
