/*
 * Static entry point for apps: Init switches HTTP DNS on and initializes HttpDnsManager, and the
 * other methods forward to the singleton only after that. Lookups go through resolve for URLs,
 * through DnsResolve for OkHttp 3, or through a DnsNetwork installed on an older OkHttp client.
 */
package com.mivaro.dnscache;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.mivaro.dnscache.okhttp.DnsNetwork;
import com.mivaro.dnscache.okhttp.DnsResolve;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class SNDnsProcessor
{
    private static boolean isSNDnsInit = false;
    private static boolean isHttpDnsOn = false;

    public static void Init(Context context, String appId, boolean httpDnsOn) {
        if (context == null) {
            throw new RuntimeException("DNSCache Init; context can not be null!!!");
        }
        // When httpDnsOn is false nothing is initialized, so getDomainServerIp returns null and
        // pause, resume and setOkHttpNetWork do nothing.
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

    /**
     * Host lookups for OkHttp 3 through HTTP DNS, falling back to the platform resolver.
     */
    public static Dns getHttpDnsForOkhttp3() {
        return new Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                // This path does not check the init flags; each call wraps the array returned by
                // DnsResolve.dns in a fixed-size list.
                return Arrays.asList(DnsResolve.dns(hostname));
            }
        };
    }

    public static void setOkHttpNetWork(OkHttpClient okHttpClient) {
        //判空
        if (okHttpClient == null) {
            return;
        }
        if (isHttpDnsOn && isSNDnsInit) {
            okHttpClient.setDns(new DnsNetwork());
        }
    }

}
