package com.lannovia.livecricketupdates;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows one news item from the list: its image (extra "Img_URL") and its description (extra
 * "Description").
 */
public class View_NewsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_news);

		TextView Tv_Description = (TextView) findViewById(R.id.tv_news_description);
		Tv_Description.setText(getIntent().getStringExtra("Description"));

		// An item without an image has "" here, and the image view stays empty.
		String Img_URL = getIntent().getStringExtra("Img_URL");
		if (!Img_URL.equalsIgnoreCase("")) {
			WebView Wv_Image = (WebView) findViewById(R.id.wv_news_image);
			Wv_Image.getSettings().setLoadWithOverviewMode(true);
			Wv_Image.getSettings().setUseWideViewPort(true);
			Wv_Image.loadUrl(Img_URL);
		}
	}
}
