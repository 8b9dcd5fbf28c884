/*
 * Stand-in for the ad service's SDK (see README): the error that every load reports, since no ad
 * is served here.
 */
package com.facebook.ads;

public class AdError {

	public static final AdError NO_FILL = new AdError("No fill");

	private final String message;

	public AdError(String message) {
		this.message = message;
	}

	public String getErrorMessage() {
		return message;
	}
}
