/*
 * Displays a web map page with JavaScript on. Each time a page finishes loading, it runs the
 * page's centerAt function with the coordinates from Settings. With latitude 12.5 and longitude
 * 77.1 the script URL is javascript:centerAt(12.5,77.1).
 */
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
	     final String centerURL = "javascript:centerAt("+Settings.latitude+","+Settings.longitude+")";
	     Log.i("centerURL", centerURL);
	     webView = (WebView) findViewById(R.id.webView1);
	     WebSettings webSettings = webView.getSettings();
	     webSettings.setJavaScriptEnabled(true);
	     webView.setWebViewClient(new WebViewClient() {
	        @Override
	        public void onPageFinished(WebView view, String url) {

	              // Runs only after loading, because centerAt exists only once the page's script
	              // has been loaded.
	              webView.loadUrl(centerURL);
	        }
    	});     
	     webView.loadUrl(Settings.MAP_LOCATION);
	 }
	  

}
