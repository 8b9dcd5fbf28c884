/*
 * Stand-in for the ad service's SDK (see README): with no ads served, test devices change nothing.
 */
package com.facebook.ads;

public class AdSettings {

	public static void addTestDevice(String deviceHash) {
	}
}
