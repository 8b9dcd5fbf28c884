/*
 * Wraps the private USER_PREFS preferences file with typed getters and setters for the daily shown
 * flag, the stored headline text, its extra info, the last-update date and the notification
 * switch.
 */
package com.lannovia.livecricketupdates.services;

import android.content.Context;
import android.content.SharedPreferences;

public class Sharedpref {

    SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;
    private static final String USER_PREFS = "USER_PREFS";
    private static final String TODAYS_SHOWN = "USER_PREFS";
    public static final String TODAYS_VERSE = "TODAYSVERSE";
    public static final String TODAYS_VERSE_INFO = "TODAYSVERSEINFO";
    public static final String LAST_UPDATE = "LASTUPDATE";
    public static final String KEEPSCREENON = "keep_screen_on_preference";
    public static final String FULLSCREEN = "full_screen_preference";
    public static final String NOTIFICATION = "notification";


    public Sharedpref(Context context)
    {
        this.appSharedPrefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        // One editor per instance is shared by every setter, and each setter calls commit, which
        // writes synchronously, so a getter on any instance for this file sees the value right
        // after.
        this.prefsEditor = appSharedPrefs.edit();
    }

   public void setShown(boolean set)
   {
	   prefsEditor.putBoolean(TODAYS_SHOWN, set).commit();
		 
   }
   
   public boolean isShownToday() {
       return appSharedPrefs.getBoolean(TODAYS_SHOWN, false);
   }
   
   public void setVerse(String strverse)
   {
	   prefsEditor.putString(TODAYS_VERSE, strverse).commit();
		 
   }
   
   public String getVerse() {
       // Default returned until setVerse stores a value.
       return appSharedPrefs.getString(TODAYS_VERSE, "Cricket Today");
   }   
   
   public void setVerseInfo(String strverseDesc)
   {
	   prefsEditor.putString(TODAYS_VERSE_INFO, strverseDesc).commit();
		 
   }
   
   public String getVerseInfo() {
       return appSharedPrefs.getString(TODAYS_VERSE_INFO, "");
   }
   
   public void setLastUpdateDate(String strlStoredTime)
   {
	   prefsEditor.putString(LAST_UPDATE, strlStoredTime).commit();
  }
   
  public String getLastUpdateDate() {
      // Until setLastUpdateDate runs, this default, written in the dd/MM/yyyy form that Utils
      // parses, is returned, so the first isANewDay check compares today against it.
      return appSharedPrefs.getString(LAST_UPDATE, "01/01/2015");
  }
  
  public void setNotificationPref(Boolean notificationPref)
  {
	  prefsEditor.putBoolean(NOTIFICATION, notificationPref).commit();
  }
    public boolean getNotificationPref() {
     // Notifications stay on until setNotificationPref stores false.
     return appSharedPrefs.getBoolean(NOTIFICATION, true);
 }
    
}
