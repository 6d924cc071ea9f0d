/*
 * One dialog style ID as a compile-time constant, inlined into every class that reads it.
 */
package com.sytetor.snapcheats.common;

/**
 * Style IDs used by the common package. Each value must match the ID the resource build assigns.
 */
public final class StyleRes {
    public static final int AppDialogTheme = 2131361793;
}
