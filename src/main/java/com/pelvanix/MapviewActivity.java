package com.pelvanix;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvanix.objects.Settings;
import com.example.businessapp.R;

public class MapviewActivity extends Activity{
	
	 WebView webView;
	  
	 protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.mapview);
	     // A javascript: URL that calls centerAt, defined in map.html, with the coordinates from
	     // Settings.
	     String myurl = "javascript:centerAt("+Settings.latitude+","+Settings.longitude+")";
	     Log.i("centerURL", myurl);
	     WebView myWebView = (WebView) findViewById(R.id.webView1);
	     webView = myWebView;
	     WebSettings webSettings = myWebView.getSettings();
	     // Needed both for the map page and for running centerAt.
	     webSettings.setJavaScriptEnabled(true);
	     final String centerURL = myurl;
	     // Centering waits for onPageFinished, so centerAt is defined before it is called.
	     myWebView.setWebViewClient(new WebViewClient() {
	        @Override
	        public void onPageFinished(WebView view, String url) {

	              webView.loadUrl(centerURL);
	        }
    	});     
	     myWebView.loadUrl("file:///android_asset/map.html");
	 }
	  

}
