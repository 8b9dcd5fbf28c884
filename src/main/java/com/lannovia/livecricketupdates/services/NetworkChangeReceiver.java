/*
 * Starts VerseService from a broadcast, but only when the stored last-update date is before today
 * and a network is up. onReceive recomputes the shown flag in Sharedpref as the negation of
 * Utils.isANewDay, commits it, then reads it back, so the check that follows reduces to that day
 * test plus the network test.
 */
package com.lannovia.livecricketupdates.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver{
 
	@Override
   public void onReceive(final Context context, final Intent intent) {
 
        Log.e("NetworkChangeReceiver", "Reciver Hit");
        
        Sharedpref mShare = new Sharedpref(context);
        
        boolean isNewDay=Utils.isANewDay(context,mShare.getLastUpdateDate());
        
        mShare.setShown(!isNewDay);
        
        if(Internet_available(context)&& !mShare.isShownToday())
    	{
        	
        	context.startService(new Intent(context, VerseService.class));
    	
    	}
    }
 
   
   
   
   /**
    * Returns true at the first network reported CONNECTED or CONNECTING, and false when there is
    * no ConnectivityManager, no network list, or no network in either state.
    */
   public static boolean Internet_available(Context context)
   {
       ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
               if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
               for (int i = 0; i < info.length; i++) {
                   if (info[i].getState() == NetworkInfo.State.CONNECTED|| (info[i].getState() == NetworkInfo.State.CONNECTING)) {
                        Log.i("connection", "connected");
                   return true;
                   }

               }
           }

       }
       return false;
   }
   
}
