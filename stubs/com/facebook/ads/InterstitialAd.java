/*
 * Stand-in for the ad service's SDK (see README): a full-screen ad that never loads, as every load
 * ends in AdError.NO_FILL.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

	private final NoFill load = new NoFill(this);

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		load.listener = listener;
	}

	public void loadAd() {
		load.post();
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void destroy() {
		load.listener = null;
	}

	/** Shows nothing, as no ad is ever loaded. */
	public boolean show() {
		return false;
	}
}
