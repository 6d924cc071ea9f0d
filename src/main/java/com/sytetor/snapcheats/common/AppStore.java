/*
 * An enum with exactly two constants, GOOGLE and AMAZON, and no other state.
 */
package com.sytetor.snapcheats.common;

/**
 * The app store a build is distributed through.
 */
public enum AppStore {
    GOOGLE,
    AMAZON
}
