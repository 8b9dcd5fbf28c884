/*
 * Stand-in for the ad service's SDK (see README): what each load of an ad comes to. No ad is
 * served, so the ad's listener of the time is told AdError.NO_FILL later, on the main thread.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill implements Runnable {

	private final Ad ad;
	AdListener listener;

	NoFill(Ad ad) {
		this.ad = ad;
	}

	void post() {
		new Handler(Looper.getMainLooper()).post(this);
	}

	@Override
	public void run() {
		if (listener != null)
			listener.onError(ad, AdError.NO_FILL);
	}
}
