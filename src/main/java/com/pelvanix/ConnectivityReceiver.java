package com.pelvanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Starts CheckerService when a broadcast carries a connected NetworkInfo. A missing extra counts
 * as disconnected. The check itself runs only in CheckerService.onCreate.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

        boolean isConnected = info != null && info.isConnected();
        if (isConnected) {
            // connection seems to be established - to be precise this probably
            // means network connection has changed
            Intent servintent = new Intent(context, CheckerService.class);
            context.startService(servintent);
        }
    }
}
