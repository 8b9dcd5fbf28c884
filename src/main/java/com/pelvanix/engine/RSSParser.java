package com.pelvanix.engine;

import android.util.Log;

import com.lannovia.livecricketupdates.services.XML_Parser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fetches an RSS feed and reads each <item> under the Fetching tag names.
 */
public class RSSParser {

	/**
	 * One RSSItem per <item>, in feed order; an unreachable or unparsable feed gives an empty list.
	 */
	public List<RSSItem> getRSSFeedItems(String url) {
		List<RSSItem> items = new ArrayList<RSSItem>();
		// The stream is parsed as it comes, so the feed's own encoding declaration holds.
		try (InputStream in = new URL(url).openStream()) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("item");
			XML_Parser parser = new XML_Parser();
			for (int i = 0; i < nodes.getLength(); i++) {
				Element item = (Element) nodes.item(i);
				// The thumbnail's url attribute is the item's image; getAttribute gives "" without it.
				NodeList thumbnail = item.getElementsByTagName(Fetching.TAG_LINK);
				String link = thumbnail.getLength() == 0 ? "" : ((Element) thumbnail.item(0)).getAttribute("url");
				items.add(new RSSItem(parser.getValue(item, Fetching.TAG_TITLE), link,
						parser.getValue(item, Fetching.TAG_PUB_DATE),
						parser.getValue(item, Fetching.TAG_DESCRIPTION)));
			}
		} catch (Exception e) {
			Log.e("RSSParser", "Feed error: " + e);
		}
		return items;
	}
}
