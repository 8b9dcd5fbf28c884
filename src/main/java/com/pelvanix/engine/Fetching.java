package com.pelvanix.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvanix.objects.DownloadHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs on its own thread: sends one MSG_POST per feed item, then a single MSG_COMPLETE through the
 * same handler, so completion arrives after every post.
 */
public class Fetching extends Thread {

	List<RSSItem> rssItems = new ArrayList<RSSItem>();
	RSSParser rssParser = new RSSParser();
	String[] strArr = null;
	Handler handler = null;
	Context mContext;
	public static final int MSG_POST = 0;
	public static final int MSG_COMPLETE = 2;
	String mFeed_Url;
	public static String TAG_LINK = "media:thumbnail";
	public static String TAG_TITLE = "title";
	public static String TAG_PUB_DATE = "pubDate";
	public static String TAG_DESCRIPTION = "description";

	public Fetching(Context mContext, DownloadHandler mHandler,
			String mFeed_Url) {

		this.handler = mHandler.getmHandler();
		this.mContext = mContext;
		this.mFeed_Url = mFeed_Url;

	}

	@Override
	public void run() {
		// getting RSS feed items from URL

		rssItems = rssParser.getRSSFeedItems(mFeed_Url);
		ArrayList<String> others = new ArrayList<String>();
		// looping through all item nodes &lt;item&gt;
		for (RSSItem rssItem : rssItems) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put(TAG_TITLE, validateTitle(rssItem.getTitle()));
			map.put(TAG_LINK, rssItem.getLink());
			map.put(TAG_PUB_DATE, getTime(rssItem.getPubdate()));
			map.put(TAG_DESCRIPTION,
					rssItem.getDescription());
			// Titles are collected in feed order and sent with MSG_COMPLETE.
			others.add(validateTitle(rssItem.getTitle()));
			Message msg = handler.obtainMessage(MSG_POST, map);
			handler.sendMessage(msg);
		}
		Message msg = handler.obtainMessage(MSG_COMPLETE, others);
		handler.sendMessage(msg);

	}

	public String getTime(String format) {
		// The plus is escaped because split takes a regex; "10:00:00 +0000" gives "10:00:00 ", and
		// text without a plus comes back whole.
		strArr = format.split("\\+");
		return strArr[0];

	}

	public String validateTitle(String str) {
		// Only an empty or single-space title is replaced; other blank titles pass through.
		if (str.equalsIgnoreCase(" ") || str.equalsIgnoreCase(""))
			str = "Football World Cup Count Down Images";
		return str;

	}
}
