/*
 * Drives the main screen and the screens it opens under Robolectric. Each test first seeds posts,
 * feed files or network state through helpers inherited from AppTest, then calls start(), then
 * checks the list, the service and activities started, dialogs, toasts and the post database.
 * start() must come after the seeding, because setupActivity runs the activity through creation at
 * once and reads that state. next() and chosen() read back the intents the screen started, in the
 * order it started them.
 */
package com.pelvanix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.businessapp.R;
import com.lannovia.livecricketupdates.AppTest;
import com.pelvanix.engine.Fetching;
import com.pelvanix.engine.PostDatabase;
import com.pelvanix.objects.Settings;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class PostListTest extends AppTest {

	/**
	 * Both are null until start() runs, so every test calls start() before touching them.
	 */
	MainActivity activity;
	ListView list;

	void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		list = activity.findViewById(R.id.list);
	}

	/**
	 * Each call takes the next queued intent, so checks after several clicks must read them in
	 * click order.
	 */
	Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The intent that a chooser offers. */
	static Intent chosen(Intent chooser) {
		// Checking the action first makes a non-chooser intent fail here rather than give a null
		// extra.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void storedPostsAreListedFifteenAtMostAndStartTheCheck() throws Exception {
		// Sixteen rows, one past the expected fifteen, so the cap on the list shows.
		for (int i = 0; i < 16; i++)
			store("Post " + i, "Mon, 14 Dec 2026", "Text");
		start();
		assertEquals(15, list.getAdapter().getCount());
		assertEquals(CheckerService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// Moving the main looper on by a second runs the delayed work that hides the splash image.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, activity.findViewById(R.id.splashIV).getVisibility());
	}

	@Test
	public void withNothingStoredTheFeedIsFetchedListedAndSavedOnAWifiOnlyDevice() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No mobile network and a connected Wi-Fi one, so the fetch must accept Wi-Fi alone.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The escaped <b>Launch</b> title is expected back as plain "Launch", and "Tue, 15 Dec
		// 2026 10:00:00 +0000" as the same text without its last five characters "+0000".
		serve(new Settings().mFacebook_Url, rss("<title>&lt;b&gt;Launch&lt;/b&gt;</title><pubDate>Tue, 15 Dec 2026 10:00:00 +0000</pubDate>"
				+ "<description>New</description>", "<title>Older</title><pubDate>Mon</pubDate><description>Old</description>"));
		start();
		// The adapter is set only once the fetch ends, so the test waits for it.
		await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Launch", text(row, R.id.textView2));
		assertEquals("Tue, 15 Dec 2026 10:00:00 ", text(row, R.id.textView1));
		assertEquals(2, PostDatabase.getInstance(context).getAllPost().size());
	}

	@Test
	public void offlineWithNothingStoredShowsNoNetwork() throws Exception {
		offline();
		start();
		assertEquals("No Network", title(latestDialog()));
		clickOk();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachMenuItemDoesItsPart() throws Exception {
		store("Post", "Mon, 14 Dec 2026", "Text");
		start();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Items are picked by id, and id 2 comes last because it finishes the activity.
		assertEquals(6, menu.size());
		activity.onOptionsItemSelected(menu.findItem(3));
		assertEquals(Settings.mFacebookHome_Url, next().getDataString());
		activity.onOptionsItemSelected(menu.findItem(0));
		assertArrayEquals(new String[] { Settings.FEEDBACK_EMAILID }, chosen(next()).getStringArrayExtra(Intent.EXTRA_EMAIL));
		activity.onOptionsItemSelected(menu.findItem(4));
		// Building the settings screen from the started intent shows that the intent targets a
		// screen with the "notification" preference.
		PreferenceActivity settings = Robolectric.buildActivity(SettingsActivityy.class, next()).setup().get();
		assertNotNull(settings.findPreference("notification"));
		activity.onOptionsItemSelected(menu.findItem(1));
		assertEquals("Cricket Updates", title(latestDialog()));
		activity.onOptionsItemSelected(menu.findItem(5));
		MapviewActivity map = Robolectric.buildActivity(MapviewActivity.class, next()).setup().get();
		WebView web = map.findViewById(R.id.webView1);
		assertEquals(Settings.MAP_LOCATION, shadowOf(web).getLastLoadedUrl());
		// The shadow loads no page, so the page-finished callback is called by hand to make the
		// map screen centre itself.
		shadowOf(web).getWebViewClient().onPageFinished(web, Settings.MAP_LOCATION);
		assertEquals("javascript:centerAt(9.948205,76.318588)", shadowOf(web).getLastLoadedUrl());
		activity.onOptionsItemSelected(menu.findItem(2));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anItemOpensThePostWhoseButtonsDoTheirParts() throws Exception {
		store("Post", "Mon, 14 Dec 2026", "<p>Big news</p>");
		start();
		// A long click only shows a toast and starts nothing, so the following click's intent is
		// the first one queued.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals("onItemLongClick", ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 0, 0);
		Intent intent = next();
		assertEquals("<p>Big news</p>", intent.getStringExtra(Fetching.TAG_DESCRIPTION));
		DetailViewActivity detail = Robolectric.buildActivity(DetailViewActivity.class, intent).setup().get();
		assertEquals("Mon, 14 Dec 2026", text(detail.getWindow().getDecorView(), R.id.dateTv));
		detail.findViewById(R.id.commentBtn).performClick();
		assertEquals("http://img.example/4.jpg", shadowOf(detail).getNextStartedActivity().getDataString());
		detail.findViewById(R.id.feedbackBtn).performClick();
		assertArrayEquals(new String[] { "feedback@mail.example" },
				chosen(shadowOf(detail).getNextStartedActivity()).getStringArrayExtra(Intent.EXTRA_EMAIL));
		detail.findViewById(R.id.shareBtn).performClick();
		assertEquals("Shared from the Cricket Updates android app \n\n<p>Big news</p>",
				chosen(shadowOf(detail).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
		detail.findViewById(R.id.backBtn).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void theDatabaseGivesNullWhenEmptyAndTheFirstStoredDateAndLivesInTheAppWithoutExternalStorage() {
		// External storage is unmounted before the first getInstance, so the database has to be
		// created under the app's files folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		PostDatabase db = PostDatabase.getInstance(context);
		assertTrue(new File(context.getFilesDir(), ".fifa_db/PostDb.sqlite").exists());
		// An empty table gives null, not an empty list, and the latest date is "".
		assertNull(db.getAllPost());
		assertEquals("", db.getLatestpost());
		store("First", "Tue, 15 Dec 2026", "Text");
		store("Second", "Mon, 14 Dec 2026", "Text");
		// The date of the first stored row, Tue, 15 Dec 2026, is expected, not that of the second.
		assertEquals("Tue, 15 Dec 2026", db.getLatestpost());
		// After refreshTable the table is empty again, so the list reads as null.
		db.refreshTable();
		assertNull(db.getAllPost());
	}
}
