/*
 * Checks the daily headline path. A connectivity broadcast is expected to start VerseService,
 * which reads the first title of the sports feed, posts it as a notification unless the preference
 * is off, records today's date and arms an alarm at the next 3 o'clock. A second broadcast on the
 * same day must start nothing. The date check in Utils.isANewDay is tested directly.
 */
package com.lannovia.livecricketupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lannovia.livecricketupdates.services.Sharedpref;
import com.lannovia.livecricketupdates.services.Utils;
import com.lannovia.livecricketupdates.services.VerseService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HeadlineTest extends AppTest {

	/**
	 * serve() stores the stub under this URL's host and path, so it is found where the service
	 * fetches.
	 */
	static final String SPORTS = "http://www.oneindia.com/rss/news-sports-fb.xml";

	/**
	 * Gives the VerseService start that the receivers made, or null when they started none.
	 */
	Intent broadcast() {
		return broadcastStarting(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), VerseService.class);
	}

	/**
	 * await fails after 10 s, so each path through the service must end with it stopping itself.
	 */
	VerseService run(Intent start) throws Exception {
		assertNotNull(start);
		VerseService service = Robolectric.buildService(VerseService.class, start).create().get();
		await(() -> shadowOf(service).isStoppedBySelf());
		return service;
	}

	NotificationManager notifications() {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void aBroadcastStartsTheServiceWhichNotifiesTheFirstTitleOnceADayAndArmsTheNextThreeOClock() throws Exception {
		// The title is escaped twice: XML parsing leaves "&amp;" and "&#039;", so the expected
		// "Kohli & Rohit's stand" means the service decodes these entities once more.
		serve(SPORTS, rss("<title>Kohli &amp;amp; Rohit&amp;#039;s stand</title>", "<title>Second</title>"));
		// Taken before the run, so the alarm must fall strictly after it.
		long now = System.currentTimeMillis();
		run(broadcast());
		Calendar alarm = Calendar.getInstance();
		alarm.setTimeInMillis(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime);
		// Within 86,400,000 ms (one day) and at hour 3, that is the next 3 o'clock.
		assertTrue(alarm.getTimeInMillis() > now && alarm.getTimeInMillis() <= now + 86400000L);
		assertEquals(3, alarm.get(Calendar.HOUR_OF_DAY));
		Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("Cricket Updates", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Kohli & Rohit's stand", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Utils.getCurrentDate(), new Sharedpref(context).getLastUpdateDate());
		// The date is now today's, so a second broadcast the same day starts no service.
		assertEquals(null, broadcast());
	}

	@Test
	public void withTheNotificationPreferenceOffNoneIsPosted() throws Exception {
		serve(SPORTS, rss("<title>Kohli</title>"));
		new Sharedpref(context).setNotificationPref(false);
		run(broadcast());
		assertEquals(0, shadowOf(notifications()).size());
		// The date is recorded even though nothing was posted.
		assertEquals(Utils.getCurrentDate(), new Sharedpref(context).getLastUpdateDate());
	}

	@Test
	public void aFailedFetchRecordsNothing() throws Exception {
		// Nothing is served, since AppTest empties the feed folder, so the fetch fails.
		run(broadcast());
		assertEquals(0, shadowOf(notifications()).size());
		// 01/01/2015 is what a fresh preference store reports; it stays unchanged after the
		// failure.
		assertEquals("01/01/2015", new Sharedpref(context).getLastUpdateDate());
		assertFalse(new Sharedpref(context).isShownToday());
	}

	@Test
	public void aLaterDayIsNewAndTheSameDayIsNot() {
		// Built in the same dd/MM/yyyy form as the stored dates, one day back.
		String yesterday = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - 86400000L));
		assertTrue(Utils.isANewDay(context, yesterday));
		assertFalse(Utils.isANewDay(context, Utils.getCurrentDate()));
	}
}
