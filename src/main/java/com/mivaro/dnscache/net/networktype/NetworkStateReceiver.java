package com.mivaro.dnscache.net.networktype;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.mivaro.dnscache.HttpDnsManager;

/**
 * Tells HttpDnsManager about network changes, so cached addresses of the old network are dropped.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {

    private static NetworkStateReceiver registered;

    public static synchronized void register(Context context) {
        if (registered == null) {
            registered = new NetworkStateReceiver();
            context.registerReceiver(registered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            HttpDnsManager manager = HttpDnsManager.getInstance();
            if (manager != null) {
                manager.onNetworkStatusChanged();
            }
        }
    }
}
