/*
 * Static helpers for network checks and day comparison. getCurrentDate and getDateFromString use
 * the same dd/MM/yyyy pattern, and isANewDay chains them: it formats now, parses that back to the
 * start of the day, and compares it with the parsed stored string, so only the calendar day
 * matters, not the time.
 */
package com.lannovia.livecricketupdates.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utils {
	public static final int VOTD = 0;
	public static final int SERVICE_ERROR = 1;
	public static final int NO_INTERNET = 2;
	public static final int OFFLINE_MODE = 3;

	/**
	 * True only when mobile or Wi-Fi is CONNECTED; every other outcome, including the DISCONNECTED
	 * branch and a missing ConnectivityManager, is false.
	 */
	public static boolean is_Internet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			// Other network types are not checked.
			NetworkInfo.State mobile = stateOf(cm, ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State wifi = stateOf(cm, ConnectivityManager.TYPE_WIFI);
			if (mobile == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTED) {
				Log.i("connection", "connected");
				return true;
			} else if (mobile == NetworkInfo.State.DISCONNECTED
					|| wifi == NetworkInfo.State.DISCONNECTED) {
				Log.i("connection", " Not connected");
				return false;

			}

		}
		return false;
	}

	/**
	 * State of the network of this type, or null on a device that has no such network.
	 */
	public static NetworkInfo.State stateOf(ConnectivityManager cm, int type) {
		NetworkInfo info = cm.getNetworkInfo(type);
		return info == null ? null : info.getState();
	}

	public static boolean isANewDay(Context context, String lastUpdate) {

		Log.e("Utils", "Previous date : " + lastUpdate);

		String currentDatestr = getCurrentDate();

		Date currentDate = getDateFromString(currentDatestr);

		Date storedDate = getDateFromString(lastUpdate);

		// The comparison is strict: a stored date equal to today gives false, the day before gives
		// true, and a stored date later than today also gives false.
		return currentDate.after(storedDate);
	}

	public static Date getDateFromString(String pdate) {

		Date date;
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
			// fail; text that does not match the pattern ends in the null return.
			date = format.parse(pdate);

		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}

		return date;
	}

	public static String getCurrentDate() {
		// Uses the device's default time zone, matching how getDateFromString interprets the
		// result.
		CharSequence dt = DateFormat.format("dd/MM/yyyy", new Date().getTime());

		Log.e("Utils", "Current date : " + dt.toString());
		return dt.toString();
	}
	
	
	// RANDOM NUMBER BETWEEN 1 - 500
	public static int randomNumber()
	{
		Random rand = new Random();
		int value = rand.nextInt(500)+1; // 0-499 + 1 = 1-500
		if (value >= 1 && value <= 500)
		return value;
		return randomNumber();
	}
}
