package com.lannovia.livecricketupdates;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvanix.engine.Fetching;
import com.pelvanix.engine.PostDatabase;
import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs each test on a fresh database and an empty stub feed folder, which the test fills with its
 * own files.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final File FEEDS = new File("target/test-feeds");
	private static boolean serving;
	/** The stub feed server's plain listener, where a test may answer a path itself. */
	protected static HttpServer server;

	protected final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void freshFeedsAndDatabase() throws Exception {
		if (!serving) {
			try {
				server = FeedServer.start(FEEDS);
			} catch (BindException alreadyServedByAnotherSandbox) {
			}
			serving = true;
		}
		if (FEEDS.exists())
			Files.walk(FEEDS.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The database singleton outlives a test, while Robolectric closes its connection.
		Field instance = PostDatabase.class.getDeclaredField("mPostDbInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Serves body at url (its host and path) from the stub feed server. */
	protected static void serve(String url, String body) throws Exception {
		URL u = new URL(url);
		File file = new File(FEEDS, u.getHost() + u.getPath());
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body.getBytes("UTF-8"));
	}

	/** An RSS feed of the given <item> bodies. */
	protected static String rss(String... items) {
		StringBuilder feed = new StringBuilder("<rss xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>");
		for (String item : items)
			feed.append("<item>").append(item).append("</item>");
		return feed.append("</channel></rss>").toString();
	}

	/** Stores a post as the feeds give it. */
	protected void store(String title, String date, String description) {
		HashMap<String, String> post = new HashMap<String, String>();
		post.put(Fetching.TAG_TITLE, title);
		post.put(Fetching.TAG_PUB_DATE, date);
		post.put(Fetching.TAG_DESCRIPTION, description);
		post.put(Fetching.TAG_LINK, "http://img.example/" + title.length() + ".jpg");
		PostDatabase.getInstance(context).addPost(post);
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the latest dialog's positive button, whose handler runs on the main looper. */
	protected static void clickOk() {
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	/** Runs the receivers of a broadcast and gives the start of service that they led to, or null. */
	protected Intent broadcastStarting(Intent broadcast, Class<?> service) {
		context.sendBroadcast(broadcast);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started;
		while ((started = shadowOf((Application) context).getNextStartedService()) != null)
			if (started.getComponent().getClassName().equals(service.getName()))
				return started;
		return null;
	}

	/** Both the mobile and the Wi-Fi network disconnected. */
	protected void offline() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type = 0; type < 2; type++)
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	/** Runs the main looper until done holds, while the app's worker threads go on. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
