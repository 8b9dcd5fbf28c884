/*
 * Holds one Android Handler so download code can pass it around; the public field, getter and
 * setter share one reference.
 */
package com.pelvanix.objects;

import android.os.Handler;

public class DownloadHandler {
	
	/* Object that have same handler of download */
	public Handler mHandler = null;

	
	public DownloadHandler(Handler mHandler) {
		super();
		this.mHandler = mHandler;
	}
	
	public Handler getmHandler() {
		return mHandler;
	}

	
	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}
}
