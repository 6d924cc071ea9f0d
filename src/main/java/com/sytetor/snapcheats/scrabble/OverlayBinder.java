/*
 * Wraps an OverlayService reference in a Binder.
 */
package com.sytetor.snapcheats.scrabble;

import android.os.Binder;

/**
 * Binder of the OverlayService.
 */
public class OverlayBinder extends Binder {
	/**
	 * Package-private, so only classes in this package can read the service from the binder.
	 */
	final OverlayService service;
	
	public OverlayBinder(OverlayService service) {
		this.service = service;
	}


}
