package com.mivaro.dnscache;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.mivaro.dnscache.okhttp.DnsNetwork;

public class SNDnsProcessor
{
    private static boolean isSNDnsInit = false;
    private static boolean isHttpDnsOn = false;

    public static void Init(Context context, String appId, boolean httpDnsOn) {
        if (context == null) {
            throw new RuntimeException("DNSCache Init; context can not be null!!!");
        }
        isHttpDnsOn = httpDnsOn;
        if (isHttpDnsOn) {
            HttpDnsManager.init(context, appId, httpDnsOn);
            isSNDnsInit = true;
        }
    }

    public static DomainInfo[] getDomainServerIp(String url) {
        if (isHttpDnsOn && isSNDnsInit) {
            return HttpDnsManager.getInstance().resolve(url);
        }
        return null;
    }

    public static void onPause() {
        if (isHttpDnsOn && isSNDnsInit) {
            HttpDnsManager.getInstance().onPause();
        }
    }

    public static void onResume() {
        if (isHttpDnsOn && isSNDnsInit) {
            HttpDnsManager.getInstance().onResume();
        }
    }

    public static void setOkHttpNetWork(OkHttpClient okHttpClient) {
        //判空
        if (okHttpClient == null) {
            return;
        }
        if (isHttpDnsOn && isSNDnsInit) {
            com.squareup.okhttp.internal.Internal.instance.setNetwork(okHttpClient, new DnsNetwork());
        }
    }

}
