/*
 * Checks the news list screen, LiveCricket_Activity. It should list the cricket feed's items and
 * show stored posts at once. It starts CheckerService, and the first title of the status feed,
 * True or False, decides whether the loading layout hides or a problem dialog appears. Connection
 * errors, the row click into View_NewsActivity, the Live button, the About menu and the exit
 * dialog are covered too. Fetching's getTime and validateTitle are called directly.
 */
package com.lannovia.livecricketupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelvanix.CheckerService;
import com.pelvanix.engine.Fetching;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

public class NewsListTest extends AppTest {

	static final String FEED = "http://feeds.bbci.co.uk/sport/cricket/rss.xml";
	/**
	 * The status feed; its first title is "True" or "False" in these tests.
	 */
	static final String STATUS = "http://apps.example/feeds/posts/default";

	LiveCricket_Activity activity;
	ListView list;

	/**
	 * Sets both fields used by the other helpers, so each test calls this before row().
	 */
	void start() {
		activity = Robolectric.setupActivity(LiveCricket_Activity.class);
		list = activity.findViewById(R.id.listView);
	}

	/**
	 * A null convertView makes a new row each call, built from the adapter's current data.
	 */
	View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void fetchesTheFeedAndListsItsItems() throws Exception {
		// The three items cover an image from media:thumbnail, no image at all, and an image found
		// only as an escaped img tag in the description.
		serve(FEED, rss("<title>Root&amp;#039;s ton &amp;amp; more</title><pubDate>Tue, 15 Dec 2026 10:00:00 +0000</pubDate>"
				+ "<description>Big day</description><media:thumbnail url=\"http://img.example/1.jpg\"/>",
				"<title>Rain stops play</title><pubDate>Mon, 14 Dec 2026</pubDate><description>Wet</description>",
				"<title>Toss</title><pubDate>Mon</pubDate><description>&lt;img src=\"http://img.example/3.jpg\" /&gt;Won</description>"));
		start();
		await(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		// The title is escaped twice, and the row is expected to decode it to plain text.
		assertEquals("Root's ton & more", text(row(0), R.id.tv_title));
		// The date is cut just before the "+", keeping the space in front of it.
		assertEquals("Tue, 15 Dec 2026 10:00:00 ", text(row(0), R.id.tv_date));
		assertEquals("http://img.example/1.jpg", shadowOf((WebView) row(0).findViewById(R.id.tv_webimage)).getLastLoadedUrl());
		// With no image, the default image view shows and the web view loads nothing.
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.tv_default_image).getVisibility());
		assertEquals(null, shadowOf((WebView) row(1).findViewById(R.id.tv_webimage)).getLastLoadedUrl());
		// The image here comes from the src of the img tag inside the description.
		assertEquals("http://img.example/3.jpg", shadowOf((WebView) row(2).findViewById(R.id.tv_webimage)).getLastLoadedUrl());
		// The test also expects this text as the latest toast.
		assertEquals("Error: No fill", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storedPostsShowAtOnceAndTheStatusHidesTheLoadingLayout() throws Exception {
		store("Stored", "Mon, 14 Dec 2026", "Old news");
		serve(STATUS, rss("<title>True</title>"));
		start();
		// Read without await: stored posts must be listed while onCreate runs.
		assertEquals("Stored", text(row(0), R.id.tv_title));
		assertEquals(CheckerService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// A "True" status hides the loading layout.
		await(() -> activity.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
	}

	@Test
	public void aFeedAnsweringAfterTheStatusStillHidesTheLoadingLayout() throws Exception {
		serve(STATUS, rss("<title>True</title>"));
		// The handler returns at once and answers from its own thread, so the feed is held back
		// while the status request is answered.
		server.createContext("/sport/cricket/rss.xml", exchange -> new Thread(() -> {
			try {
				// The activity field is set only once setupActivity returns, and Str_App_Status
				// once the status has come in, so the feed answers strictly after the status.
				while (activity == null || activity.Str_App_Status == null)
					Thread.sleep(20);
				byte[] feed = rss("<title>Late</title><pubDate>Mon</pubDate><description>Late</description>").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, feed.length);
				exchange.getResponseBody().write(feed);
				exchange.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start());
		try {
			start();
			await(() -> list.getAdapter() != null);
			assertEquals(View.GONE, activity.findViewById(R.id.layout_loading).getVisibility());
		} finally {
			// The server is shared by all tests, so the path must go back to file serving for
			// later ones.
			server.removeContext("/sport/cricket/rss.xml");
		}
	}

	@Test
	public void statusFalseShowsProblemsWithConnection() throws Exception {
		store("Stored", "Mon, 14 Dec 2026", "Old news");
		// With "False", the "Problems with connection" dialog shows and the loading layout stays
		// visible.
		serve(STATUS, rss("<title>False</title>"));
		start();
		await(() -> latestDialog() != null);
		assertEquals("Problems with connection", title(latestDialog()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loading).getVisibility());
	}

	@Test
	public void offlineWithNothingStoredShowsConnectionErrorWhoseOkCloses() throws Exception {
		// Offline with nothing stored, the alert is already shown when start() returns.
		offline();
		start();
		assertEquals("Connection error", title(latestDialog()));
		clickOk();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anUnreachableFeedShowsConnectionError() throws Exception {
		// Nothing is served, so the feed fetch fails and the alert comes from a worker thread.
		start();
		await(() -> latestDialog() != null);
		assertEquals("Connection error", title(latestDialog()));
	}

	@Test
	public void rowClickOpensTheNewsWithItsImageAndTextBeforeTheFirstLink() throws Exception {
		// store() sets the image link from the title length: "Stored" has 6 letters, giving 6.jpg.
		store("Stored", "Mon, 14 Dec 2026", "Rain<br />Day 2 &amp; 3<a href=\"x\">more</a> <a href=\"y\">");
		start();
		row(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(View_NewsActivity.class.getName(), intent.getComponent().getClassName());
		View_NewsActivity news = Robolectric.buildActivity(View_NewsActivity.class, intent).setup().get();
		// br becomes a newline, &amp; becomes &, and the text stops at the first anchor.
		assertEquals("Rain\nDay 2 & 3", text(news.getWindow().getDecorView(), R.id.tv_news_description));
		assertEquals("http://img.example/6.jpg", shadowOf((WebView) news.findViewById(R.id.wv_news_image)).getLastLoadedUrl());
	}

	@Test
	public void liveScoreOpensTheLiveScoresWithNoAdLoaded() throws Exception {
		store("Stored", "Mon, 14 Dec 2026", "Old news");
		start();
		activity.findViewById(R.id.btn_Live).performClick();
		assertEquals(Score_LiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutAndBackShowTheirDialogs() throws Exception {
		store("Stored", "Mon, 14 Dec 2026", "Old news");
		start();
		// onCreateOptionsMenu fills the menu, so findItem can then find menu_about.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_about));
		assertEquals("Live Cricket Updates 3.0", title(latestDialog()));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back asks for confirmation, and its Ok is expected to finish the activity.
		assertEquals("Do you want to exit??", title(latestDialog()));
		clickOk();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fetchingCutsTheDateAtThePlusAndNamesBlankTitles() {
		// Only getTime and validateTitle are called on this instance.
		Fetching fetching = new Fetching(context, new com.pelvanix.objects.DownloadHandler(null), FEED);
		assertEquals("Tue, 15 Dec 2026 10:00:00 ", fetching.getTime("Tue, 15 Dec 2026 10:00:00 +0000"));
		assertEquals("Tue, 15 Dec 2026", fetching.getTime("Tue, 15 Dec 2026"));
		// A blank or space-only title is replaced by a fixed default; any other title is kept.
		assertEquals("Football World Cup Count Down Images", fetching.validateTitle(" "));
		assertEquals("Football World Cup Count Down Images", fetching.validateTitle(""));
		assertEquals("Ashes", fetching.validateTitle("Ashes"));
	}
}
