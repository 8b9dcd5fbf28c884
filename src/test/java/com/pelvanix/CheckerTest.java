/*
 * Checks CheckerService. A connectivity broadcast carrying a connected network should start it; it
 * fetches the feed at Settings' mFacebook_Url and compares the newest date there with the latest
 * stored one. When the dates differ, the stored posts are replaced by the feed's items and a
 * notification is posted unless the "notification" preference is off. An alarm about six hours
 * ahead is expected, and without a network the service must stop before storing anything.
 */
package com.pelvanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.lannovia.livecricketupdates.AppTest;
import com.pelvanix.engine.PostDatabase;
import com.pelvanix.objects.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

public class CheckerTest extends AppTest {

	/**
	 * After getTime cuts at the "+", this date is stored as "Tue, 15 Dec 2026 10:00:00 ".
	 */
	static final String NEWEST = "<title>Launch</title><pubDate>Tue, 15 Dec 2026 10:00:00 +0000</pubDate><description>New</description>";

	/** A connectivity change carrying the network's state. */
	Intent broadcast(NetworkInfo.State state) {
		// The receivers read the network's state from this extra; only CONNECTED is expected to
		// start the service.
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
		return broadcastStarting(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info), CheckerService.class);
	}

	/**
	 * Waits until the service stops itself, which must happen on each path it takes.
	 */
	CheckerService check() throws Exception {
		Intent start = broadcast(NetworkInfo.State.CONNECTED);
		assertNotNull(start);
		CheckerService service = Robolectric.buildService(CheckerService.class, start).create().get();
		await(() -> shadowOf(service).isStoppedBySelf());
		return service;
	}

	int notifications() {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	@Test
	public void aConnectedBroadcastStartsTheCheckWhichReplacesOlderPostsAndNotifies() throws Exception {
		store("Old", "Mon, 14 Dec 2026 08:00:00 ", "Old");
		serve(new Settings().mFacebook_Url, rss(NEWEST, "<title>Next</title><pubDate>Mon</pubDate><description>Next</description>"));
		long now = System.currentTimeMillis();
		check();
		long alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
		// 6 × 3600 × 1000 = 21,600,000 ms after now, within one minute.
		assertTrue(Math.abs(alarm - now - 6 * 3600 * 1000L) < 60000);
		// The one old post is gone and the feed's two items are stored in its place.
		assertEquals(2, PostDatabase.getInstance(context).getAllPost().size());
		assertEquals("Tue, 15 Dec 2026 10:00:00 ", PostDatabase.getInstance(context).getLatestpost());
		assertEquals(1, notifications());
	}

	@Test
	public void anEqualDateLeavesTheStoredPosts() throws Exception {
		// The stored date equals NEWEST's date after the cut, so nothing changes even though the
		// feed has two items.
		store("Launch", "Tue, 15 Dec 2026 10:00:00 ", "Stored");
		serve(new Settings().mFacebook_Url, rss(NEWEST, NEWEST));
		check();
		assertEquals(1, PostDatabase.getInstance(context).getAllPost().size());
		assertEquals(0, notifications());
	}

	@Test
	public void withTheNotificationPreferenceOffThePostsAreReplacedSilently() throws Exception {
		// The same key that the settings screen's switch writes, in the default preferences.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("notification", false).commit();
		serve(new Settings().mFacebook_Url, rss(NEWEST));
		check();
		// The posts are still replaced; only the notification is skipped.
		assertEquals("Tue, 15 Dec 2026 10:00:00 ", PostDatabase.getInstance(context).getLatestpost());
		assertEquals(0, notifications());
	}

	@Test
	public void withNoNetworkItStopsBeforeFetching() throws Exception {
		serve(new Settings().mFacebook_Url, rss(NEWEST));
		offline();
		// Built without a broadcast intent; it is expected to stop itself during create.
		CheckerService service = Robolectric.buildService(CheckerService.class).create().get();
		assertTrue(shadowOf(service).isStoppedBySelf());
		// Gives any worker thread time to run; getAllPost must still be null, meaning nothing was
		// stored.
		Thread.sleep(500);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(null, PostDatabase.getInstance(context).getAllPost());
	}

	@Test
	public void aBroadcastWithoutAConnectedNetworkStartsNothing() {
		// A disconnected network in the broadcast starts no service.
		assertEquals(null, broadcast(NetworkInfo.State.DISCONNECTED));
	}
}
