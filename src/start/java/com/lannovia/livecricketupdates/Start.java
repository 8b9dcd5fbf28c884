/*
 * Creates the launcher activity under Robolectric on the sample feed files, gives its worker
 * threads a fixed time to answer, then prints the screen's title, the Live button label, the
 * loading bar state, one line per list row, and any toast or dialog still showing. Nothing is
 * asserted, so a run shows what the screen ends up with.
 */
package com.lannovia.livecricketupdates;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (mvn -q test -Pstart): runs the launcher screen under Robolectric, the app's host here,
 * on the stub feed server's sample files in stubs/feeds, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Started before the activity, so the fetches it begins while being created find the
		// sample files.
		FeedServer.start(new File("stubs/feeds"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LiveCricket_Activity activity = Robolectric.setupActivity(LiveCricket_Activity.class);
		// The feed and the status check answer from worker threads, through the main looper.
		for (int i = 0; i < 40; i++) {
			// Forty rounds of 100 ms give the worker threads about four seconds, with no early
			// exit; each idle runs what they posted to the main looper.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("== " + activity.getTitle() + " ==");
		System.out.println("[" + ((Button) activity.findViewById(R.id.btn_Live)).getText() + "]");
		boolean loading = activity.findViewById(R.id.layout_loading).getVisibility() == View.VISIBLE;
		System.out.println("loading bar: " + (loading ? "shown" : "hidden"));
		ListView list = activity.findViewById(R.id.listView);
		// The adapter is null when no list was set, and then no row is printed.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// A row whose web view loaded nothing gives null here, and its default-image text is
			// printed instead.
			String image = shadowOf((WebView) row.findViewById(R.id.tv_webimage)).getLastLoadedUrl();
			System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.tv_title)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.tv_date)).getText() + " | "
					+ (image != null ? "image " + image : ((TextView) row.findViewById(R.id.tv_default_image)).getText()));
		}
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may already be dismissed, so only one still showing is printed.
		if (dialog != null && dialog.isShowing())
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
	}
}
