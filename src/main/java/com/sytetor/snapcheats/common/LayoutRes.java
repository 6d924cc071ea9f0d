/*
 * Holds three layout IDs as static final int constants; Java inlines such constants wherever they
 * are read, so a changed ID needs the readers rebuilt.
 */
package com.sytetor.snapcheats.common;

/**
 * Layout IDs used by the common package. Each value must match the ID the resource build assigns.
 */
public final class LayoutRes {
    public static final int dialog_definition = 2130903043;
    public static final int dialog_generic = 2130903046;
    public static final int fragment_moreapps = 2130903052;
}
