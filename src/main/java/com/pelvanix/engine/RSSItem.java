package com.pelvanix.engine;

/**
 * One feed item as RSSParser reads it; the link is the item's media:thumbnail url, "" when it has
 * none.
 */
public class RSSItem {

	private String title;
	private String link;
	private String pubdate;
	private String description;

	public RSSItem(String title, String link, String pubdate, String description) {
		this.title = title;
		this.link = link;
		this.pubdate = pubdate;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getPubdate() {
		return pubdate;
	}

	public String getDescription() {
		return description;
	}
}
