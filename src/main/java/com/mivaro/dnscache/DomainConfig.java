/*
 * Holds shared domain settings: the host whitelist that resolve, the timer task and network
 * changes read, per-domain report counts, and the config fetch switch. init applies fixed defaults
 * to HttpDnsManager, LatencyProbeImpl, MemoryCacheStore and ServerList, then starts a
 * ConfigFetcher thread through loadConfig when HTTP DNS is on.
 */
package com.mivaro.dnscache;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.dnscache.a.MemoryCacheStore;
import com.mivaro.dnscache.probe.LatencyProbeImpl;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 域名配置类
 */
public final class DomainConfig {

    public static List domainWhitelist = null;

    static Object lock = new Object();
    static boolean initialLoad = true;

    public static ConcurrentHashMap domainRequestCounts = new ConcurrentHashMap();

    static String appId;
    public static boolean configLoaded = false;
    static String configUrl = "http://config.example/maa/getConfigByAreaAll.do";

    /**
     * Returns without fetching when HttpDnsManager.httpDnsOn is false, so HttpDnsManager.init must
     * set that flag before it calls init here.
     */
    public static void loadConfig(Context context) {
        // the config is only loaded when HTTP DNS is on
        if (!HttpDnsManager.httpDnsOn || TextUtils.isEmpty(configUrl)) {
            return;
        }
        new ConfigFetcher(context).start();
    }

    /**
     * The first config has been applied: later configs only replace the whitelist and switch.
     */
    static void reloadDomains() {
        initialLoad = false;
        configLoaded = true;
    }

    public static void init (Context context, String appid) {
        appId = appid;
        try {
            DnsConfig dnsConfig = new DnsConfig();
            dnsConfig.connectTimeout = "60000";
            dnsConfig.cacheExpire = "60000";
            dnsConfig.retryInterval = "60";
            //上线验证环境地址
            dnsConfig.serverUrls.add("http://203.0.113.8:41419/validation/id/YOUR_ACCOUNT_ID/name/");
            //上线正式环境地址
            dnsConfig.serverUrls.add("http://203.0.113.8:41419/id/YOUR_ACCOUNT_ID/name/");

            // The string defaults are parsed here; a non-numeric value throws, is only printed,
            // and skips the remaining setup, including the config fetch.
            HttpDnsManager.refreshIntervalMs = Integer.valueOf(dnsConfig.cacheExpire).intValue();
            LatencyProbeImpl.timeout = Integer.valueOf(dnsConfig.connectTimeout).intValue();
            MemoryCacheStore.ttlGraceSeconds = Integer.valueOf(dnsConfig.retryInterval).intValue();
            // Clearing first makes a repeated init replace the server list rather than append
            // duplicates.
            com.mivaro.dnscache.server.ServerList.urls.clear();
            com.mivaro.dnscache.server.ServerList.urls.addAll(dnsConfig.serverUrls);
            loadConfig(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
