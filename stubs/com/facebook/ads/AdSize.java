/*
 * Stand-in for the ad service's SDK (see README): banner sizes.
 */
package com.facebook.ads;

public enum AdSize {
	BANNER_HEIGHT_50
}
