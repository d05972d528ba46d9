/*
 * Reacts to connectivity-change broadcasts by setting the shared NetworkManager proxy for the new
 * network type and by updating the stored imageModel preference. Broadcasts with any other action
 * are ignored.
 */
package com.mivaro.mobile.msd.host.push.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.mobile.sdk.network.NetworkManager;
import com.mivaro.mobile.sdk.network.core.SuningHttpClient;

/**
 * 网络切换消息广播接收
 *
 */
public class NetChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            String netType = NetUtils.getNetType(context);
            if (!TextUtils.isEmpty(netType)) {
                String proxyStr = NetUtils.getProxyStr(netType);
                // If this network type has a proxy string, the proxy is enabled on port 80.
                // Without one, the proxy is turned off only if SuningHttpClient reports that it is
                // in use.
                if (proxyStr != null) {
                    NetworkManager.getInstance(SuningEBuyApplication.getInstance().getBaseContext()).enableProxy(proxyStr, 80);
                } else {
                    if (SuningHttpClient.viaProxy) {
                        NetworkManager.getInstance(SuningEBuyApplication.getInstance().getBaseContext()).disableProxy();
                    }
                }
            }
            int model = SuningEBuyConfig.getInstance().getPreferencesVal("imageModel", 1);//图片展示模式
            // A stored 3 is never overwritten. Any other value becomes 1 on wifi (matched ignoring
            // case) and 2 on other networks, and an empty network type leaves it as it is.
            if (model != 3 && !TextUtils.isEmpty(netType)) {
                if (netType.equalsIgnoreCase("wifi"))
                {
                    SuningEBuyConfig.getInstance().putPreferencesVal("imageModel", 1);
                } else {
                    SuningEBuyConfig.getInstance().putPreferencesVal("imageModel", 2);
                }
            }

        }
    }

}
