/*
 * Shows a detailed cricket score for a link passed in the starting intent. onCreate loads an
 * interstitial ad and normalizes the link, then either shows the error dialog or starts
 * Simple_Thread behind a blocking progress dialog. The thread downloads the page through
 * Get_All_Scores, which returns the page title as the score and also stores a match status snippet
 * in match_stat, and then hands both to the UI thread. An empty result leads to Alert_NoInternet,
 * whose only button closes the activity. Pressing Back shows the ad if it has loaded and then
 * finishes.
 */
package com.lannovia.livecricketupdates;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Detailed_ScoreActivity extends Activity {
	
	ProgressDialog progressDialog;
	/**
	 * Written by the background thread and read on the UI thread; an empty value means the
	 * download or title parse failed.
	 */
	String Detailed_Score = "";
	/**
	 * Filled by Get_All_Scores only when the page holds the status marker, otherwise it stays
	 * empty.
	 */
	String match_stat ="";
	String Link_url;
	
	TextView Tv_Detailed_Score;
	TextView Tv_Score_head;
	TextView Tv_match_details;
	Context mContext = this;
	private InterstitialAd interstitialAd;
	private final String TAG = "Intersitial Ad2";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailed_score);
		
		
		// Instantiate the interstitial ad
				interstitialAd = new InterstitialAd(this,
						"PLACEMENT_ID");
				// Set the adListener
				interstitialAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {
						// Interstitial displayed callback
						Log.e(TAG, "Interstitial ad displayed.");
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
						// Interstitial dismissed callback
						Log.e(TAG, "Interstitial ad dismissed.");
						
					}

					@Override
					public void onError(Ad ad, AdError adError) {
						// Ad error callback
						Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
					}

					@Override
					public void onAdLoaded(Ad ad) {
						// Interstitial ad is loaded and ready to be displayed
						Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
					}

					@Override
					public void onAdClicked(Ad ad) {
						// Ad clicked callback
						Log.d(TAG, "Interstitial ad clicked!");
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						// Ad impression logged callback
						Log.d(TAG, "Interstitial ad impression logged!");
					}
				});
				
				interstitialAd.loadAd();
		
		
		Tv_Detailed_Score = (TextView)findViewById(R.id.tv_detailed_score);
		Tv_Score_head = (TextView)findViewById(R.id.tv_score_head);
		Tv_match_details =(TextView)findViewById(R.id.tv_match_details);
		
		Link_url = getIntent().getStringExtra("Score_Link");
		
		// Rewrites the old host to the current one and drops the tracking query suffix before the
		// link is fetched.
		Link_url = Link_url.trim();
		
		Link_url = Link_url.replace("www.cricinfo.com", "www.espncricinfo.com");
		Link_url = Link_url.replace("?CMP=OTC-RSS", "");
		
		Log.e("URL", "edited: "+Link_url);
		
		String Head = getIntent().getStringExtra("Score_Head");
		Tv_Score_head.setText(Head);
		
		
		// With no connected or connecting network the fetch is skipped, and the error dialog's
		// button ends the activity.
		if(!Internet_available(mContext))
		{
			Alert_NoInternet();
		}
		else
		{
	        Simple_Thread s_thread = new Simple_Thread();
	        s_thread.start();
	        // Not cancelable, so the user waits until the thread's UI runnable dismisses it on
	        // either outcome.
	        progressDialog = ProgressDialog.show(mContext, "", "Please wait...",true);
	        progressDialog.setCancelable(false);
		}
		
	}

	/**
	 * Runs the download off the main thread, since Android refuses network I/O there, then posts
	 * the result back through runOnUiThread.
	 */
	class Simple_Thread extends Thread
	   {

			@Override
			public void run() {
				
				try{
					  // Waits one second before fetching; an interrupt only cuts the wait short.
					  sleep(1000);
				  }catch(InterruptedException e)
				  {
					  e.printStackTrace();
				  }
				
				Detailed_Score = Get_All_Scores(Link_url);
				
				runOnUiThread(new Runnable(){

					@Override
					public void run() {
						
						// Compares with the empty string that Get_All_Scores returns for every
						// failure.
						if(!Detailed_Score.equalsIgnoreCase(""))
						{
							Tv_Detailed_Score.setText(Detailed_Score);
							Tv_match_details.setText(match_stat);
							progressDialog.dismiss();
						}
						else
						{
							progressDialog.dismiss();
							Alert_NoInternet();
						}
					}});	
			}	   
	   }
	
	
	
	@Override
	public void onDestroy() {
		// Releases the ad before the activity itself is torn down.
		interstitialAd.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// Only the first Back press is handled; repeats from a held key are ignored.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// finish runs in both branches; the ad is shown first only when loading has completed.
			if(interstitialAd.isAdLoaded())
			{
				interstitialAd.show();
				finish();
				
			}
			else
			{
				finish();
			}
			
		}
		// Returns true for every key, so each event counts as consumed after the superclass has
		// seen it.
		return true;
	}

	/**
	 * Not cancelable, so the Ok button is the only way out and it always ends the activity.
	 */
	public void Alert_NoInternet()
	   {
		     AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		     builder.setTitle("Connection error");
		     builder.setMessage("Check your internet connection settings" + " and try again.");
		     builder.setPositiveButton("Ok",new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					}
			});
		     
		     AlertDialog alert = builder.create();
		     alert.setCancelable(false);
			 alert.show();	
	   }
	   
	   /**
	    * Returns true at the first network in the CONNECTED or CONNECTING state; a null manager, a
	    * null array or an empty array gives false.
	    */
	   public static boolean Internet_available(Context c)
		{
			boolean connect_status = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) c
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
				if (networkInfo != null) {
					for (int i = 0; i < networkInfo.length; i++) {
						if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED
								|| networkInfo[i].getState() == NetworkInfo.State.CONNECTING) {
							Log.i("connection", "connected");
							connect_status = true;
							break;
						} else {
							connect_status = false;
						}
					}
				}
			}

			return connect_status;
		}
	   
 public String Get_All_Scores(String URL) {
		
		DefaultHttpClient httpclient = new DefaultHttpClient();
		Log.i("Test", "LINK:" + URL);
		HttpGet RequestPage = new HttpGet(URL);
		String stringResult = "";
		String title_match;
		try{
					
		// Any exception from here on makes the method return an empty string, while the finally
		// block still shuts the client down.
		HttpResponse response = httpclient.execute(RequestPage);
		Log.i("Praeda", response.getStatusLine().toString());
		int responseCode = response.getStatusLine().getStatusCode();
		Log.i("responseCode", "" + responseCode);
		if (responseCode == HttpStatus.SC_OK) 
		{
			HttpEntity entity = response.getEntity();
			if (entity != null) 
			{
				InputStream instream = entity.getContent();
				stringResult = convertStreamToString(instream);
				instream.close();
				Log.i("Test", "Result " + stringResult);
				// Takes the text after "<title>" and cuts off the last 31 characters before
				// "</title>"; with "<title>" at 100 and "</title>" at 200, the result is
				// characters 107 to 168.
				title_match = stringResult.substring(stringResult.indexOf("<title>") + 7, stringResult.indexOf("</title>")-31);
					
				try{
				// Takes the text after the first innings-requirement marker up to the next closing
				// div, then drops its first six characters; a missing marker or shorter text
				// throws, and the exception is ignored.
				match_stat = stringResult.split("innings-requirement")[1].split("</div>")[0];
				match_stat = match_stat.substring(6);
				}
				catch(Exception e)
				{
				}
				return title_match;
		
			}
		}
		
		
			}catch (Exception e) {
            return "";
			}
			finally {
				httpclient.getConnectionManager().shutdown();
			}
		
		// Reached for a non-200 status or a response without an entity.
		return "";
	}

 
// Reads the whole stream into a string, ending each line with a line break
	
private static String convertStreamToString(InputStream is) 
{
	BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	StringBuilder sb = new StringBuilder();
	String line = null;
	try 
	{
		while ((line = reader.readLine()) != null) 
		{
			sb.append(line + "\n");
		}
		 
		
	} catch (IOException e) 
	{
		// If reading fails midway, the lines read so far are still returned.
		e.printStackTrace();
	} 
	finally 
	{
		try
		{
			// The stream is closed here, so the caller's own close afterwards repeats it.
			is.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	return sb.toString();
}   
   
}
