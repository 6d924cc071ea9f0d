/*
 * Exposes one constant that selects the GOOGLE AppStore value.
 */
package com.sytetor.snapcheats.scrabble;

import com.sytetor.snapcheats.common.AppStore;

/**
 * The app store this product is distributed through.
 */
public class AdConfig {
	public static final AppStore adProvider = AppStore.GOOGLE;
}
