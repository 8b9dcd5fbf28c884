/*
 * Runs a background check for new posts and stores them locally. On each start it first schedules
 * itself to start again six hours later, then, when online, remembers the latest stored post date
 * and starts a Fetching thread that reports back through mhandle. The handler gathers each fetched
 * post. On completion, if the first fetched date differs from the remembered one, it replaces the
 * stored posts and may show a notification. The service then stops itself until the alarm or
 * another start wakes it.
 */
package com.pelvanix;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.pelvanix.engine.Fetching;
import com.pelvanix.engine.PostDatabase;
import com.pelvanix.objects.DownloadHandler;
import com.pelvanix.objects.Settings;
import com.example.businessapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CheckerService extends Service {
    private static final boolean  IS_LOG              = false;
    public static final int       NOTIF_ID            = 38863;
    /**
     * Seconds until the next self-start: 60 * 60 * 6 = 21600, that is six hours.
     */
    private static final int      NEXT_TRY_INTERVAL   = 60 * 60 * 6;
    private Context               mContext            = null;
    /**
     * Latest post date read from PostDatabase before fetching; the handler compares the first
     * fetched post against it.
     */
    private String                mPrevStoredTime     = "";

    DownloadHandler mDownloadHandler = null;
    /**
     * Filled by mhandle on the main thread as Fetching reports posts, and read only when
     * MSG_COMPLETE arrives.
     */
    ArrayList<HashMap<String, String>> posts = null;

    @Override
    public void onCreate() {
        super.onCreate();
        LOG("checker started");
        mContext = this;

        mDownloadHandler = new DownloadHandler(mhandle);
        posts = new ArrayList<HashMap<String, String>>();

        // The alarm is set before the network check, so the six-hourly cycle continues even when
        // this run stops early offline. The same PendingIntent is built each time, so setting it
        // again replaces the pending alarm instead of adding another.
        Calendar thatTime = Calendar.getInstance();
        thatTime.add(Calendar.SECOND, NEXT_TRY_INTERVAL);
        Intent i = new Intent(this, CheckerService.class);
        PendingIntent servicePI = PendingIntent.getService(this, 0, i, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, thatTime.getTimeInMillis(), servicePI);

        if (!Settings.is_Internet(this)) {
            stopSelf();
            return;
        }
        // Read before the fetch starts, so the comparison uses the stored state as it was before
        // this run.
        mPrevStoredTime = PostDatabase.getInstance(mContext).getLatestpost();
        new Fetching(mContext, mDownloadHandler, new Settings().mFacebook_Url).start();
    }

    @SuppressLint("HandlerLeak")
    public Handler mhandle = new Handler() {
        public void handleMessage(Message message)
        {
            if (message.what == Fetching.MSG_POST) {
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) message.obj;
                posts.add(map);
            } else if (message.what == Fetching.MSG_COMPLETE) {

                int post_cnt = 0;
                Log.e("posts.size()", "" + posts.size());
                if (posts.size() > 0) {
                    // Only the first post's date is compared. If it equals the stored value,
                    // ignoring case, nothing is cleared, saved or notified.
                    String newCurrTime = posts.get(0).get(Fetching.TAG_PUB_DATE);
                    Log.e("new and  mPrevStoredTime", newCurrTime + " , " + mPrevStoredTime);
                    if (!newCurrTime.equalsIgnoreCase(mPrevStoredTime)) {
                        // delete previous posts from the database after refreshing.
                        PostDatabase.getInstance(mContext).refreshTable();
                        if (getShowNotificationStatus()) {
                            showNotification();
                        }

                        /**
                         * @brief save in the database
                         */
                        for (HashMap<String, String> m : posts) {
                            savePost(post_cnt, m);
                            post_cnt++;

                        }
                    }
                }
                // Reached for every batch, an empty one too, so each check ends the service.
                stopSelf();
            }
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    private void savePost(int iIndex, HashMap<String, String> map) {
        PostDatabase.getInstance(mContext).addPost(map);
    }

    /**
     * Looks up the i-th entry under the keys "PostText"+i and "PostDate"+i in the default
     * preferences. Returns the date, or null when the text is empty or absent.
     */
    private String getPost(int i) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String text = prefs.getString("PostText" + i, "");
        String date = prefs.getString("PostDate" + i, "");
        if (text.equalsIgnoreCase("")) {
            return null;
        }
        return date;
    }

    /**
     * Uses the fixed NOTIF_ID, so a newer notification replaces an older one. Auto-cancel removes
     * it when tapped, and the tap opens MainActivity.
     */
    private void showNotification() {
        Notification nf = new Notification();
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        nf.flags |= Notification.FLAG_SHOW_LIGHTS;
        nf.flags |= Notification.FLAG_AUTO_CANCEL;
        nf.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        nf.icon = R.drawable.logo_small;
        nf.when = System.currentTimeMillis();
        Intent nwIntent = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent nc = PendingIntent.getActivity(this, 0, nwIntent, 0);
        nf.setLatestEventInfo(this, getString(R.string.app_name), "", nc);
        nm.notify(NOTIF_ID, nf);
    }

    private boolean getShowNotificationStatus() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Notifications default to on while the "notification" preference has never been set.
        boolean show = prefs.getBoolean("notification", true);
        LOG("show notification = " + show);
        return show;
    }
    private void LOG(String msg) {
    }
}
