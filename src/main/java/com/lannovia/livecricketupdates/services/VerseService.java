/*
 * Fetches the latest headline from an RSS feed once per day and posts it as a notification. Each
 * time the service is created, it schedules its own restart at the next 03:00, sets the shown flag
 * from Utils.isANewDay, and starts a Fetching run that is handed mhandle wrapped in a
 * DownloadHandler. When mhandle gets a complete, non-empty result, it decodes the first title,
 * records today as the last update and notifies if Sharedpref allows. It then stops the service,
 * whatever message arrived.
 */
package com.lannovia.livecricketupdates.services;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.pelvanix.engine.Fetching;
import com.pelvanix.objects.DownloadHandler;
import com.lannovia.livecricketupdates.LiveCricket_Activity;
import com.lannovia.livecricketupdates.R;

import java.util.ArrayList;
import java.util.Calendar;

public class VerseService extends Service{
	
	private static final int NEXT_TRY_INTERVAL = 60;
	private Context mContext = null;
	private String mPrevStoredTime = "";
	DownloadHandler mDownloadHandler = null;
	Sharedpref mPref;
	private static final boolean IS_LOG = false;
	public static final int NOTIF_ID = 38863;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		// mhandle is created by its field initializer before onCreate runs, so it is already
		// non-null here.
		mDownloadHandler = new DownloadHandler(mhandle);
		
		
		mPref = new Sharedpref(mContext);
		Log.e("VerseService", "Handler");
        // Request code 0 and an equal intent give the same PendingIntent each time, so every
        // alarm.set call replaces the previously scheduled restart instead of adding another one.
        PendingIntent serviceIntent = PendingIntent.getService(this, 0, new Intent(this, VerseService.class), 0);
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        
        
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY,3);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
       
        // If 03:00 today has already passed, for example at 10:30, the alarm moves to 03:00
        // tomorrow; at 01:00 it stays at 03:00 today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())
        	calendar.add(Calendar.DAY_OF_MONTH, 1);
        // Restart this service at the next 03:00
       alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),serviceIntent);
       
        Log.e("VerseService", "Alarm hit");
        boolean isNewDay=Utils.isANewDay(mContext,mPref.getLastUpdateDate());
    	if(isNewDay)
    	{
    		mPref.setShown(false);
    	}
    	else
    	{
    		mPref.setShown(true);
    	}
       
        
    	new Fetching(mContext, mDownloadHandler, "http://www.oneindia.com/rss/news-sports-fb.xml").start();

	}
	
	@SuppressLint("HandlerLeak")
	public Handler mhandle = new Handler()
	{

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			
			Log.e("VOTD from Vereseservice", "hAI ");
			// Only a MSG_COMPLETE message carries a list of strings in obj. Any other message
			// goes straight to stopSelf.
			if(msg.what == Fetching.MSG_COMPLETE)
			{
				ArrayList<String> titles = (ArrayList<String>) msg.obj;
				// An empty list leaves the flag and the date untouched, so a later trigger on the
				// same day can still fetch.
				if(titles.size() > 0)
				{
				
				String strVer = titles.get(0);
				// Decode common HTML entities and line breaks
				String	strDecVer = strVer.replaceAll("&#039;", "'").
						replaceAll("&amp;", "&").replaceAll("&#064;", "@").
						replaceAll("&quot;", "\"").replaceAll("<br />", " ").
						replaceAll("<br/>", " ");
				mPref.setShown(true);
				// Storing today's date makes isANewDay return false until the date changes, which
				// keeps NetworkChangeReceiver from starting the service again that day.
				mPref.setLastUpdateDate(Utils.getCurrentDate());
				
				Log.e("VOTD from Vereseservice", strDecVer+ " ");
				
				if(mPref.getNotificationPref())
				{
				showNotification(strDecVer);
				}
				}
			}
			stopSelf();
			
		}
		
	};

    private void showNotification(String verse){
       
        Intent resultIntent = new Intent(getApplicationContext(), LiveCricket_Activity.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(
                getApplicationContext(),
                1,
                resultIntent,
                0);
                    Notification.Builder mNotifyBuilder = new Notification.Builder(
                getApplicationContext());
        // Ongoing and not auto-cancelled, the notification stays until it is replaced; the fixed
        // id 1 makes each new headline replace the last one.
        mNotifyBuilder.setAutoCancel(false);
     
        mNotifyBuilder.setContentTitle("Cricket Updates");
        mNotifyBuilder.setContentText(verse);
        mNotifyBuilder.setSmallIcon(R.drawable.cric_def_icon);
        mNotifyBuilder.setContentIntent(resultPendingIntent);
        mNotifyBuilder.setOngoing(true);
      
        mNotifyBuilder.setNumber(100);

        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
       
        mNotificationManager.notify(1, mNotifyBuilder.build());

        
    }

}
