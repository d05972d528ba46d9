package com.mivaro.mobile.msd.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by the screens for the connectivity broadcast: tells its listener whether the device
 * has a connection now, so the screen hides or shows its no-network overlay.
 */
public class NetConnectionReceiver extends BroadcastReceiver {

    private NetStateListener netStateListener;

    public void setNetStateListener(NetStateListener listener) {
        this.netStateListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (netStateListener == null || intent == null
                || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            netStateListener.onNetConnected();
        } else {
            netStateListener.onNetDisconnected();
        }
    }

    public interface NetStateListener {
        void onNetConnected();

        void onNetDisconnected();
    }
}
