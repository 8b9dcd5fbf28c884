/*
 * Stand-in for the ad service's SDK (see README): a banner that stays empty, as every load ends in
 * AdError.NO_FILL.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

	private final NoFill load = new NoFill(this);

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		load.listener = listener;
	}

	public void loadAd() {
		load.post();
	}

	public void destroy() {
		load.listener = null;
	}
}
