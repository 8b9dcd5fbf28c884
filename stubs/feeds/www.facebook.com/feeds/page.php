<?xml version="1.0" encoding="UTF-8"?>
<!-- Sample for the stub feed server (see README): the page feed of the post list and the background check. -->
<rss version="2.0">
<channel>
<title>Page posts</title>
<item><title>New season fixtures are out</title><pubDate>Wed, 16 Dec 2026 10:00:00 +0000</pubDate><description><![CDATA[<p>See the <b>full list</b>.</p>]]></description></item>
<item><title>Thanks for 10,000 likes</title><pubDate>Mon, 14 Dec 2026 08:00:00 +0000</pubDate><description><![CDATA[<p>Thank you all.</p>]]></description></item>
</channel>
</rss>
