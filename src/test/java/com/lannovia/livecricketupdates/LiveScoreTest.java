/*
 * Checks the live-score screens. Score_LiveActivity should list the feed's match titles and open
 * Detailed_ScoreActivity with the clicked match's link and title. The detail screen should show
 * the score cut from the page title and the match details from the page body. A connection-error
 * dialog is expected offline or when the page fails, and its Ok should close the screen.
 * Get_All_Scores is also called directly.
 */
package com.lannovia.livecricketupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveScoreTest extends AppTest {

	/**
	 * Equal to Score_URL, so the stub is served where the list screen fetches.
	 */
	static final String SCORES = "http://static.cricinfo.com/rss/livescores.xml";
	/**
	 * Differs from the feed links in its host and has no query string; the detail screen is
	 * expected to fetch here for a link to match 7.
	 */
	static final String PAGE = "http://www.espncricinfo.com/ci/engine/match/7.html";
	/**
	 * The score is the title before " - Live Cricket Score"; the requirement text starts with a
	 * newline and spaces that the screen must trim.
	 */
	static final String SCORE_PAGE = "<html><head><title>India 250/3 v Australia - Live Cricket Score, Cricinfo</title></head>"
			+ "<body><div class=\"innings-requirement\">\n   India need 40 runs</div></body></html>";

	/**
	 * Puts the same two extras that a list click puts, and runs the activity through to resume.
	 */
	Detailed_ScoreActivity detail(String link) {
		Intent intent = new Intent(context, Detailed_ScoreActivity.class);
		intent.putExtra("Score_Link", link);
		intent.putExtra("Score_Head", "India v Australia");
		return Robolectric.buildActivity(Detailed_ScoreActivity.class, intent).setup().get();
	}

	@Test
	public void listsTheMatchesAndAClickOpensTheDetail() throws Exception {
		serve(SCORES, rss("<title>England v India</title><link>http://www.cricinfo.com/ci/engine/match/6.html?CMP=OTC-RSS</link>",
				"<title>India v Australia</title><link>http://www.cricinfo.com/ci/engine/match/7.html?CMP=OTC-RSS</link>"));
		Score_LiveActivity scores = Robolectric.setupActivity(Score_LiveActivity.class);
		ListView list = scores.findViewById(R.id.lv_scores);
		// The adapter is set only after the worker thread's fetch, from runOnUiThread.
		await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("England v India", list.getAdapter().getItem(0));
		// Position 1 is the second match, so the extras come from index 1 of both parallel lists.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(scores).getNextStartedActivity();
		assertEquals(Detailed_ScoreActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://www.cricinfo.com/ci/engine/match/7.html?CMP=OTC-RSS", intent.getStringExtra("Score_Link"));
		assertEquals("India v Australia", intent.getStringExtra("Score_Head"));
	}

	@Test
	public void theDetailShowsTheRewrittenPagesScoreAndBackCloses() throws Exception {
		serve(PAGE, SCORE_PAGE);
		// Spaces around the link, another host and a query string, yet the page served at PAGE is
		// expected.
		Detailed_ScoreActivity activity = detail(" http://www.cricinfo.com/ci/engine/match/7.html?CMP=OTC-RSS ");
		View screen = activity.getWindow().getDecorView();
		// A hidden progress dialog means the page fetch has ended.
		await(() -> !activity.progressDialog.isShowing());
		assertEquals("India v Australia", text(screen, R.id.tv_score_head));
		assertEquals("India 250/3 v Australia", text(screen, R.id.tv_detailed_score));
		assertEquals("India need 40 runs", text(screen, R.id.tv_match_details));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPageThatFailsGivesConnectionErrorWhoseOkCloses() throws Exception {
		// No page is served for match 8, so the fetch fails.
		Detailed_ScoreActivity activity = detail("http://www.cricinfo.com/ci/engine/match/8.html?CMP=OTC-RSS");
		await(() -> !activity.progressDialog.isShowing());
		assertEquals("Connection error", title(latestDialog()));
		clickOk();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withNoNetworkBothScreensShowTheAlert() throws Exception {
		// With both networks down, Score_LiveActivity shows its alert in onCreate and starts no
		// thread, so no await is needed.
		offline();
		Robolectric.setupActivity(Score_LiveActivity.class);
		assertEquals("Connection error", title(latestDialog()));
		clickOk();
		Detailed_ScoreActivity activity = detail(PAGE);
		assertEquals("Connection error", title(latestDialog()));
		// As on the list screen, no fetch starts offline and the progress dialog is never created.
		assertEquals(null, activity.progressDialog);
	}

	@Test
	public void theScoreIsTheTitleCutAndDetailsKeepTheirLastValue() throws Exception {
		// Offline, the activity starts no fetch of its own, so each Get_All_Scores call below
		// reads the page served just before it.
		offline();
		Detailed_ScoreActivity activity = detail(PAGE);
		serve(PAGE, SCORE_PAGE);
		assertEquals("India 250/3 v Australia", activity.Get_All_Scores(PAGE));
		serve(PAGE, "<html><head><title>Stumps - Live Cricket Score, Cricinfo</title></head></html>");
		assertEquals("Stumps", activity.Get_All_Scores(PAGE));
		// The "Stumps" page has no requirement block, so match_stat keeps its value from the first
		// page.
		assertEquals("India need 40 runs", activity.match_stat);
		serve(PAGE, "<html><body>No title</body></html>");
		// A page without a title gives "".
		assertEquals("", activity.Get_All_Scores(PAGE));
	}
}
