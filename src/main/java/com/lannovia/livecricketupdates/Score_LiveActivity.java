package com.lannovia.livecricketupdates;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lannovia.livecricketupdates.services.XML_Parser;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the matches of the live-score feed by title; a click opens Detailed_ScoreActivity with the
 * match's link and title.
 */
public class Score_LiveActivity extends Activity {

	String Score_URL = "http://static.cricinfo.com/rss/livescores.xml";
	ProgressDialog progressDialog;
	ListView Lv_Scores;
	Context mContext = this;
	/**
	 * Parallel lists: index i in each belongs to the same match.
	 */
	ArrayList<String> array_title = new ArrayList<String>();
	ArrayList<String> array_link = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_live);

		Lv_Scores = (ListView) findViewById(R.id.lv_scores);
		Lv_Scores.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, Detailed_ScoreActivity.class);
				intent.putExtra("Score_Link", array_link.get(position));
				intent.putExtra("Score_Head", array_title.get(position));
				startActivity(intent);
			}
		});

		if (!Detailed_ScoreActivity.Internet_available(mContext)) {
			Alert_NoInternet();
		} else {
			new Simple_Thread().start();
			progressDialog = ProgressDialog.show(mContext, "", "Please wait...", true);
			progressDialog.setCancelable(false);
		}
	}

	class Simple_Thread extends Thread {

		@Override
		public void run() {
			Get_All_Matches(Score_URL);

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressDialog.dismiss();
					// No match means the fetch or parse failed, shown as a connection error.
					if (array_title.isEmpty()) {
						Alert_NoInternet();
					} else {
						Lv_Scores.setAdapter(new ArrayAdapter<String>(mContext,
								android.R.layout.simple_list_item_1, array_title));
					}
				}
			});
		}
	}

	/**
	 * Adds each feed item's title and link; a failed fetch or parse adds nothing.
	 */
	public void Get_All_Matches(String URL) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			String xml = EntityUtils.toString(client.execute(new HttpGet(URL)).getEntity());
			XML_Parser parser = new XML_Parser();
			NodeList items = parser.getDomElement(xml).getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				array_title.add(parser.getValue(item, "title"));
				array_link.add(parser.getValue(item, "link"));
			}
		} catch (Exception e) {
			Log.e("Score_LiveActivity", "Feed error: " + e);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Not cancelable: Ok is the only way out, and it finishes the activity.
	 */
	public void Alert_NoInternet() {
		new AlertDialog.Builder(mContext).setTitle("Connection error")
				.setMessage("Check your internet connection settings and try again.")
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
}
