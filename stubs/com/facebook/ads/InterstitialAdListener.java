/*
 * Stand-in for the ad service's SDK (see README): what a full-screen ad tells its owner.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
