/*
 * Holds app-wide contact and map values as static strings and decides online status from the
 * mobile and Wi-Fi network states.
 */
package com.pelvanix.objects;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lannovia.livecricketupdates.services.Utils;

public class Settings {
	
	/**
	 * Coordinates are kept as strings rather than numbers.
	 */
	public static String latitude = "9.948205";
	public static String longitude = "76.318588";
	public static String FEEDBACK_EMAILID = "feedback@mail.example";
	public static String ADDRESS =  "1 Example Road \n Example City 000000 \n 000 000 0000";
	/**
	 * Points to an HTML file bundled in the app's assets.
	 */
	public static final String MAP_LOCATION = "file:///android_asset/map.html";

	/* Rss Feed of your Facebook page */
	public String mFacebook_Url = "https://www.facebook.com/feeds/page.php?id=756673744360948&format=rss20";
	
	/* Your facebook Home URL*/
	public static String mFacebookHome_Url = "https://www.facebook.com/BMW";
	

	/**
	 * Looks only at the mobile and Wi-Fi networks; a connecting network counts as online.
	 */
	public static boolean is_Internet(Context mContext) {

		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A null manager skips both checks and falls through to false.
		if (connectivityManager != null) {
			NetworkInfo.State mobile = Utils.stateOf(connectivityManager, ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State wifi = Utils.stateOf(connectivityManager, ConnectivityManager.TYPE_WIFI);
			// Online states are checked first, so Wi-Fi connected with mobile disconnected gives
			// true.
			if (mobile == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING
					|| wifi == NetworkInfo.State.CONNECTING) {
				Log.i("connection", "connected");
				return true;
			} else if (mobile == NetworkInfo.State.DISCONNECTED
					|| wifi == NetworkInfo.State.DISCONNECTED
					|| mobile == NetworkInfo.State.DISCONNECTING
					|| wifi == NetworkInfo.State.DISCONNECTING) {
				Log.i("connection", " Not connected");
				return false;
			}
		}
		// Any other combination, such as both networks suspended or unknown, ends here as offline.
		return false;
	}
}
