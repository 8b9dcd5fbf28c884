/*
 * Shows a list of cricket news posts, either taken from a local post store or fetched from an RSS
 * feed in the background, while a separate thread reads a remote status feed. Fetched posts arrive
 * as messages on mhandle and collect in data, and Get_AllPosts turns each post map into the four
 * parallel lists that OurAdapter renders. The loading layout is hidden only once the list is built
 * and the status check has returned something other than "False", whichever of the two finishes
 * last. onCreate also sets up a banner ad and an interstitial ad, and the live-score button shows
 * the interstitial, when it has loaded, before opening Score_LiveActivity.
 */
package com.lannovia.livecricketupdates;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvanix.CheckerService;
import com.pelvanix.engine.Fetching;
import com.pelvanix.engine.PostDatabase;
import com.pelvanix.objects.DownloadHandler;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lannovia.livecricketupdates.services.XML_Parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LiveCricket_Activity extends Activity
{
	String Url_Image;	
	WebView tv_Webview;
	RelativeLayout loading_layout;
	ListView m_listview=null;
	String Str_App_Status=null; // null until the status check answers
	String str_AppStatus_URL="http://apps.example/feeds/posts/default?alt=rss"; // --> This is used to keep a check for app status.
	/**
	 * Set when the user confirms exit or the activity is destroyed, so that Alert_NoInternet shows
	 * no dialog on a closing activity.
	 */
	Boolean exit_app=false;
	/**
	 * Set only after the list adapter is attached; the status thread hides the loading layout only
	 * when this is true, and Get_AllPosts hides it when the status answered first.
	 */
	Boolean data_available=false;		
    /**
     * The four array_ lists are parallel: index i of each list holds one post. Get_AllPosts fills
     * them together, and OurAdapter reads them by row position.
     */
    private ArrayList<String> array_title = new ArrayList<String>();	
    private ArrayList<String> array_description = new ArrayList<String>();	    
    private ArrayList<String> array_imgurl = new ArrayList<String>();
    private ArrayList<String> array_pubdate = new ArrayList<String>();  
    
    /**
     * These views are reassigned on every getView call, so they hold only the most recently bound
     * row's views.
     */
    TextView tv_Title;
	TextView tv_Date;
	TextView tv_img;
	TextView tv_default_img;
	TextView new_tv_image;
	
	Context mContext=this;	
	/**
	 * Wraps mhandle and is handed to Fetching, so fetched posts are delivered to mhandle.
	 */
	DownloadHandler mDownloadHandler=null;	
	/**
	 * Becomes null when the post store returns nothing, and that null selects the network path in
	 * onCreate.
	 */
	ArrayList<HashMap<String, String>> data=null;

    private final String TAG = "Facebook Intersitial Ad";
    
    // Facebook Ads
    private AdView adView;
    private InterstitialAd interstitialAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);				
		
		// Facebook Ads
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		
            // Find the Ad Container
		adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
            adContainer.addView(adView);
            
                // Request an ad
            adView.loadAd();
            // The banner listener only reports load errors, as a toast; the other callbacks do
            // nothing.
            adView.setAdListener(new AdListener() {
        @Override
        public void onError(Ad ad, AdError error) {            
            Toast.makeText(LiveCricket_Activity.this, "Error: " + error.getErrorMessage(),Toast.LENGTH_LONG).show();
        	}
		@Override
		public void onAdClicked(Ad ad) {
			}
		@Override
		public void onAdLoaded(Ad ad) {
			}
		@Override
		public void onLoggingImpression(Ad ad) {
			}
					});                        		
												
        // Add the interstitial ad        
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set the listener
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the interstitial opens Score_LiveActivity, so the button's navigation
                // continues here after the ad.
                Log.e(TAG, "Interstitial ad dismissed.");
                
                // Perform WorkFlow After Closing Interstitial Ad.
                
                Intent intent = new Intent(LiveCricket_Activity.this,Score_LiveActivity.class);
    			startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");                
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // Start loading the ad in the background
        interstitialAd.loadAd();  

          // Toggle our interstitial ad when clicking on the LIVE SCORE button
		
		Button btn_Live = (Button) findViewById(R.id.btn_Live);
		btn_Live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	
                	// Check if interstitialAd has been loaded successfully
                    if(interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    return;
                }
                    else{
                    	Intent intent = new Intent(LiveCricket_Activity.this,Score_LiveActivity.class);
                		startActivity(intent);
                    }
            }
        });
		
		
		m_listview = (ListView) findViewById(R.id.listView);		
		// Looked up before the status thread starts, because that thread's UI runnable and
		// Get_AllPosts both change this layout's visibility.
		loading_layout=(RelativeLayout)findViewById(R.id.layout_loading); // Get the loading layout ...		
		
		// Get App Status.		
		Simple_Thread thread=new Simple_Thread();
		thread.start();	
					
			data=new ArrayList<HashMap<String,String>>();
								
			// Created before any Fetching starts, so that every post message is delivered to
			// mhandle.
			mDownloadHandler=new DownloadHandler(mhandle);
			
			data=PostDatabase.getInstance(mContext).getAllPost();
			Log.e("TestData","Data = "+data);
	    	     	
		// With nothing stored and no network, the no-internet dialog is shown and onCreate
		// returns; that dialog's OK button finishes the activity.
		if(data==null)
		{
			if(!Internet_available(mContext))
			{			
				// Show The Alert.
				Alert_NoInternet();					
				return;
			}
			else
			{
				// A fresh list must exist before fetching, because mhandle appends each arriving
				// post to data.
				data=new ArrayList<HashMap<String,String>>();
				new Fetching(mContext, mDownloadHandler,"http://feeds.bbci.co.uk/sport/cricket/rss.xml").start();				
			}			
		}
		else
		{			
			// Stored posts are shown at once, and CheckerService is started only on this path, not
			// after a network fetch.
			Get_AllPosts();		
			startService(new Intent(mContext, CheckerService.class));				
		}
	}
	
		
	 
         // Facebook ads	
         @Override
         public void onDestroy() 
         {
        	           	
        // The banner and the interstitial are released before super.onDestroy.
        if (adView != null) {
        adView.destroy();
        } 
        interstitialAd.destroy();
        
        super.onDestroy();
        
        // Set after teardown, so a fetch that completes late with no posts does not open a dialog
        // on the destroyed activity.
        exit_app=true;
        Log.e("Test","Exit2");        
        }
     
         @SuppressLint("HandlerLeak")
	 public Handler mhandle = new Handler()
	 {
	    @Override
	    public void handleMessage(Message msg)
	    {
	    	int status = msg.what;
	    	// MSG_POST carries one post map in obj and appends it; MSG_COMPLETE ends the fetch; other
	    	// values are ignored.
	    	if(status==Fetching.MSG_POST)
	    	{
	    		HashMap<String, String> map = (HashMap<String, String>) msg.obj;
	    		if(data==null) Log.e("data","null");
	    		else if(map==null) Log.e("map","null");
	    		data.add(map);
	    	}
	    	else if (status >= 0 ) 
	  	    {
	    		// When the fetch completes, any posts build the list; zero posts (data.size() ==
	    		// 0) show the connection alert instead.
	    		if(status == Fetching.MSG_COMPLETE)
	    		{
	    			Log.i("data2",""+data.size());
				
					if(data.size() > 0)
					{
						Get_AllPosts();			
					}
					else 
					{
						Log.i("Problem","Problem in connection");
						// Show The Alert.
						Alert_NoInternet();								
					}
	    		}
	    		
	    	}
	    }
	 };
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflator=getMenuInflater();
		inflator.inflate(R.menu.live_cricket_,menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		// Only the about item opens anything, but true is returned for every item.
		if(item.getItemId()==R.id.menu_about)
		{
			Alert_about_us();
		}
				
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	  super.onKeyDown(keyCode, event);
	  // Only the first press of back, where the repeat count is 0, opens the exit confirmation.
	  // The method returns false either way.
	  if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{
			//Show The Alert Here.
		  AlertDialog.Builder aBuilder=new AlertDialog.Builder(mContext);
		  aBuilder.setTitle("Do you want to exit??");
		  aBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{		      
		      @Override
		      public void onClick(DialogInterface dialog, int which)
		      {
		    	  exit_app=true;
		    	  Log.e("Test","Exit1");
		    	  LiveCricket_Activity.this.finish(); 		    	  		    	  
		      }
		 });
		  aBuilder.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
		      
		      @Override
		      public void onClick(DialogInterface dialog, int which)
		      {	    	  
		      }
		 });	  
		   AlertDialog alert= aBuilder.create();
		   alert.setCancelable(true);
		   alert.setCanceledOnTouchOutside(true);
		   alert.show();	
		}			
	  return false;	  
	}
	
	/**
	 * Appends every map in data to the parallel lists and attaches a new adapter. The lists are
	 * never cleared, so a second call appends the same posts again.
	 */
	public void Get_AllPosts()
	{
		Log.e("Mytest",""+data.size());
		for (int j = 0; j < data.size(); j++)
		{
			String Title= data.get(j).get(Fetching.TAG_TITLE);
			Title.substring(2,Title.length());
							
			String Pubdate= data.get(j).get(Fetching.TAG_PUB_DATE);		
			String Link= data.get(j).get(Fetching.TAG_LINK);		
			String Description= data.get(j).get(Fetching.TAG_DESCRIPTION);
			
			    
			// Split Description to avoid image url Problem
		  	String str_description="";			    	    	
			    	    	
			// Check for anchor					
			String[] split_anchor= Description.split("<a href=");
			// Keeps the text before the first "<a href=", or the whole text if there is no anchor.
			// For example, "Score 250<br />Win<a href=x>" gives "Score 250<br />Win", which
			// becomes "Score 250\nWin". "<br />" turns into a newline, while "<br/>" turns into a
			// space.
			str_description=split_anchor[0];
			str_description =str_description.replaceAll("<br />", "\n");
			str_description =str_description.replaceAll("<br/>", " ");
			str_description =str_description.replaceAll("&amp;","&");
			str_description =str_description.replaceAll("&#064;","@");
			str_description =str_description.replaceAll("&quot;","\"");
			
			Log.e("DescriptionTest","Descr: "+str_description);
										
			String Image_url="";  								    	    		
			// Check for Image url.				
					
			    Image_url=Link;    					    
			    Log.e("URLTest","Image_URL: "+Image_url);
			   				 
			    if(Description.contains("src="))
			    {			    					    	   	    			
					String[] split_imgurl= Description.split("src=");
								
					split_imgurl= split_imgurl[1].split(".jpg");
					Image_url=split_imgurl[0].replaceAll("[\"']", "")+".jpg";
											
					Log.e("URLTest","Image_URL: "+Image_url);	        	    		 
				}	
							
					// Add All the values
					array_title.add(Title);
					array_description.add(str_description);
					array_imgurl.add(Image_url);
					array_pubdate.add(Pubdate); 					
		}
		// End of For loop
		
		// After adding all the values in the array.
		OurAdapter adapter = new OurAdapter();
		m_listview.setAdapter(adapter);
		
		 data_available=true;         
		 // If the status has not arrived yet (null), the status thread hides the layout later,
		 // because data_available is now true.
		 if(Str_App_Status!=null && !Str_App_Status.trim().equalsIgnoreCase("False")) loading_layout.setVisibility(View.GONE);
	}
	  	
	/**
	 * The dialog cannot be cancelled, so it closes only through OK, which finishes the activity.
	 */
	public void Alert_NoInternet()
	{
		if(!exit_app)
		{		
			final AlertDialog.Builder aDialog=new AlertDialog.Builder(mContext);
			aDialog.setTitle("Connection error");
			aDialog.setMessage("Check your internet connection settings and try again.");
			aDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				      
				      @Override
				      public void onClick(DialogInterface dialog, int which)
				      {
				    		  LiveCricket_Activity.this.finish(); 
				      }
			});
			AlertDialog alert=aDialog.create();
			alert.setCancelable(false);
			alert.show();
		}
	}
	
	/**
	 * Returns true as soon as any network is connected or connecting. It returns false when the
	 * service or the network array is null, or when no network matches.
	 */
	public static boolean Internet_available(Context context)
	{
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
		{
		    NetworkInfo[] netInfo = connectivity.getAllNetworkInfo();
		    if (netInfo != null) 
		    {
		        for (int i = 0; i < netInfo.length; i++) 
		        {
		            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED
		                    || netInfo[i].getState() == NetworkInfo.State.CONNECTING) 
		            {
		            	Log.i("connection","connected");
		                return true;
		            }
		        }
		    }
		    else
		    {
		    	return false;
		    }
		}	
		else
		{
			return false;
		}
		return false;
	}
	
	public void Alert_about_us()
	{
			final AlertDialog.Builder aDialog=new AlertDialog.Builder(mContext);
			aDialog.setTitle("Live Cricket Updates 3.0");
			aDialog.setMessage("contact@mail.example");
			aDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				      
				      @Override
				      public void onClick(DialogInterface dialog, int which)
				      {
				    		  
				      }
			});
			AlertDialog alert=aDialog.create();	
			alert.setCancelable(true);
			alert.setCanceledOnTouchOutside(true);
			alert.show();
	}
	
	/**
	 * Shown when the status is "False"; the loading layout then stays visible.
	 */
	public void Alert_AppError()
	{
			final AlertDialog.Builder aDialog=new AlertDialog.Builder(mContext);
			aDialog.setTitle("Problems with connection");
			aDialog.setMessage("Please stay tuned...");
			aDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				      
				      @Override
				      public void onClick(DialogInterface dialog, int which)
				      {
				    		  
				      }
			});
			AlertDialog alert=aDialog.create();	
			alert.setCancelable(true);
			alert.setCanceledOnTouchOutside(true);
			alert.show();		
	}
	
	
	/**
	 * Returns the title of the first RSS item. It returns "" for a non-200 response, for any
	 * exception, or when there is no entity. A "" result is not "False", so it still lets the
	 * loading layout be hidden.
	 */
	public String Get_App_Status(String URL)
	 {
	  String str_status="";
	  DefaultHttpClient httpClientObject = new DefaultHttpClient();
	  HttpGet getRequest = new HttpGet(URL);
	   
	  try
	  {
	   HttpResponse httpResponseObject = httpClientObject.execute(getRequest);
	   Log.i("Praeda",httpResponseObject.getStatusLine().toString());
	   int responseCode= httpResponseObject.getStatusLine().getStatusCode();
	   Log.i("responseCode",""+responseCode);
	    
	   if(responseCode != HttpStatus.SC_OK)
	   {
	    return "";
	   }
	    
	   HttpEntity entity = httpResponseObject.getEntity();
	   if (entity != null)
	   {
	    InputStream in = entity.getContent();
	    String str=convertStreamToString(in);
	    in.close();
	    Log.i("Test","Result "+str);
	    
	    // Parse RSS Node
	    
	    XML_Parser parser_RSS=new XML_Parser();
		// getting DOM element
		NodeList nl_RSS = parser_RSS.getDomElement(str).getElementsByTagName("item");
		
		if(nl_RSS==null) return "";
		
		Element des_RSS = (Element) nl_RSS.item(0);
		// Title of the first item holds the status.
		String str_RSS=parser_RSS.getValue(des_RSS, "title"); 
		Log.i("App Status","Status: "+str_RSS);
		   
		    str_status=str_RSS;
	   }
	  }
	  catch (Exception e)
	  {	   
	   return "";
	  }	 
	  finally
	  {
	   // Runs on every path, including the early returns, so the client's connections are always
	   // released.
	   httpClientObject.getConnectionManager().shutdown();
	  }
	  
	  return str_status;
	 }
	 
	 /**
	  * Waits one second, then fetches the status on this background thread. Str_App_Status is
	  * assigned before the UI runnable is posted, because views may be touched only on the UI
	  * thread.
	  */
	 class Simple_Thread extends Thread
	 {	 
		 @Override
		 public void run() 
		 {
			 try 
			 {
				Thread.sleep(1000);
			 } 
			 catch (InterruptedException e)
			 {
				e.printStackTrace();
			 }		
	
				Str_App_Status=Get_App_Status(str_AppStatus_URL);
				
				
				runOnUiThread(new Runnable() 
				{
				@Override
				public void run()
				{		
					// The check trims and ignores case, so a raw status such as "false\n" also
					// counts as "False".
					if(Str_App_Status.trim().equalsIgnoreCase("False"))
					{				
						//Perform the required action
						Alert_AppError();
					}
					else
					{
						// If the list isn't built yet, Get_AllPosts hides the loading layout once it is.
						if(data_available) loading_layout.setVisibility(View.GONE);
					}
				}					
				});									
			}
	    }
	 	
	 	/**
	 	 * Appends "\n" after each line, so the result ends with a newline, which is why the status
	 	 * is trimmed before comparing. On an IOException it returns whatever was read so far.
	 	 */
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
	 		 } 
	 		 catch (IOException e)
	 		 {
	 		  e.printStackTrace();
	 		 } 
	 		 finally 
	 		 {
	 		  try
	 		  {
	 		   is.close();
	 		  } 
	 		  catch (IOException e) 
	 		  {
	 		   e.printStackTrace();
	 		  }
	 		 }
	 		 return sb.toString();
	 		}		
	 
	 class OurAdapter extends BaseAdapter
	 {			
			boolean status=false;
					
			@Override
			public int getCount() 
			{	
				Log.e("SIZE",""+array_title.size());
				// The row count comes from array_title alone; the other lists are indexed by the
				// same position and must be the same length.
				return array_title.size();
				
			}
	
			@Override
			public String getItem(int position) 
			{
				return array_title.get(position);
			}
	
			@Override
			public long getItemId(int position) 
			{				
				return position;
			}
	
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
			// A recycled row is reused as it is; the layout is inflated only when none is passed
			// in.
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				convertView = inflater.inflate(R.layout.each_news, null);
			}
			
			String title= array_title.get(position);
	
			// Decodes a few HTML entities and break tags for display only; the stored title is
			// left unchanged.
			title =title.replaceAll("&#039;", "'");
			title =title.replaceAll("&amp;","&");
			title =title.replaceAll("&#064;","@");
			title =title.replaceAll("&quot;","\"");
			title =title.replaceAll("<br />"," ");
			title =title.replaceAll("<br/>"," ");
						
			final String str_Title=title;
			
			final String str_Date=array_pubdate.get(position);			
			final String str_description= array_description.get(position);		
			final String str_imgurl= array_imgurl.get(position);
			    						    		

			tv_Title=(TextView) convertView.findViewById(R.id.tv_title);		
			tv_Date=(TextView) convertView.findViewById(R.id.tv_date);
			tv_default_img=(TextView) convertView.findViewById(R.id.tv_default_image);	
			
			// The font is loaded from assets again on every row bind.
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/myfont.TTF");
			
			tv_Title.setText(str_Title);
			tv_Title.setTypeface(font);
			
			tv_Date.setText(str_Date);	
					
				tv_Webview = (WebView) convertView.findViewById(R.id.tv_webimage);
					
						tv_Webview.getSettings().setJavaScriptEnabled(true);
							
							
			            tv_Webview.setWebViewClient(new WebViewClient() {
			                 @Override
			                 public void onPageFinished(WebView view, String url) 
			                 {		
			                	 
			                 }
			            });
			
				    // Handling WebView.
					if(!str_imgurl.equalsIgnoreCase(""))
				  	{
				  		tv_default_img.setVisibility(View.INVISIBLE);
				  		tv_Webview.setVisibility(View.VISIBLE);
				  		
				  		tv_Webview.getSettings().setLoadWithOverviewMode(true);
				  		tv_Webview.getSettings().setUseWideViewPort(true);
				  		// Load the URL					
						tv_Webview.loadUrl(str_imgurl);
				  	}
					
					
					// The listener captures this row's final values, and rebinding the row
					// replaces it, so a click always opens the post currently shown.
					convertView.setOnClickListener(new View.OnClickListener() 
					{
				      @Override
				      public void onClick(View v) 
				      {
				      // Intent to View News Description.
				            	 
				    	Intent intent_descri= new Intent(LiveCricket_Activity.this,View_NewsActivity.class);
				    	intent_descri.putExtra("Img_URL",str_imgurl);
				    	intent_descri.putExtra("Description",str_description); 
				    	startActivity(intent_descri);
				      }
					});
			
				return convertView;
				}
			}						
  
	 
	}
