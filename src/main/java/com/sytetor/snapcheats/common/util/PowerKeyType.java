/*
 * Picks a power key pairing from Build.MANUFACTURER: POWER_HOME when it matches Samsung ignoring
 * case, otherwise POWER_VOLUME_DOWN.
 */
package com.sytetor.snapcheats.common.util;

import android.os.Build;

public enum PowerKeyType {
	POWER_VOLUME_DOWN,
	POWER_HOME;
	
	public static PowerKeyType detect() {
		if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
			return POWER_HOME;
		} else {
			return POWER_VOLUME_DOWN;
		}
	}
}
