/*
 * Keeps an in-memory cache of HTTP DNS answers for whitelisted hosts and hands out their measured
 * IPs for plain HTTP URLs. init sets the on switch, applies configuration, registers network
 * listeners and looks up an optional statistics hook by reflection; getInstance lazily builds the
 * singleton with its cache, resolver, IP store, reporter and latency probe. resolve reads the
 * cache through the resolver and drops IPs whose probe failed, while refreshDomain runs
 * DomainRefreshTask on background threads tracked per domain in pendingTasks. A Timer drives
 * HttpDnsTimerTask every refreshInterval, and onResume, onPause (through DelayedResumeTask) and
 * network changes flip the shared paused flag, clear the cache or start refreshes.
 */
package com.mivaro.dnscache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.mivaro.dnscache.a.CacheStore;
import com.mivaro.dnscache.a.MemoryCacheStore;
import com.mivaro.dnscache.server.StatsReporter;
import com.mivaro.dnscache.server.StatsReporterImpl;
import com.mivaro.dnscache.resolver.DnsResolver;
import com.mivaro.dnscache.resolver.DnsResolverImpl;
import com.mivaro.dnscache.d.DnsIpStore;
import com.mivaro.dnscache.d.DnsIpStoreBase;
import com.mivaro.dnscache.probe.LatencyProbe;
import com.mivaro.dnscache.probe.LatencyProbeImpl;
import com.mivaro.dnscache.util.DnsLog;
import com.mivaro.dnscache.util.NetworkUtil;
import com.mivaro.dnscache.model.CacheEntry;
import com.mivaro.dnscache.model.IpEntry;
import com.mivaro.dnscache.net.networktype.NetworkStateReceiver;
import com.mivaro.dnscache.net.networktype.NetworkTypeHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public final class HttpDnsManager
{

    public CacheStore cache;
    public DnsResolver resolver;
    public DnsIpStoreBase ipStore;
    public StatsReporter statsReporter;
    public LatencyProbe latencyProbe;
    /**
     * Read by HttpDnsTimerTask: when true, domains with a live cache entry also get a non-forced
     * refresh on each tick.
     */
    public static boolean needRefresh = false;
    /**
     * Gates resolve, startTimer, the timer task, network-change refreshes and the stop in
     * DelayedResumeTask.
     */
    public static boolean dnsEnabled = false;
    public static int refreshIntervalMs = 60000;
    private static HttpDnsManager instance = null;
    private static Object instanceLock = new Object();
    static Context appContext;
    public static boolean httpDnsOn = false;
    /**
     * Starts true; onResume clears it and DelayedResumeTask sets it again once the app is in the
     * background.
     */
    boolean paused;
    /**
     * Maps a domain to the TimedRunnable of its refresh, so refreshDomain can tell whether one was
     * already started.
     */
    ConcurrentHashMap pendingTasks;
    /**
     * Copied from refreshIntervalMs when the singleton is built, so later changes to the static
     * value do not reach the timer period.
     */
    public final int refreshInterval;
    private boolean timerRunning;
    private Timer timer;
    private HttpDnsTimerTask timerTask;
    /**
     * Both stay null unless init finds the statistics class and its setCustomData method;
     * reportDomain returns early while either is null.
     */
    private static Class statisticsClass;
    private static Method customDataMethod ;
    static {
        statisticsClass = null;
        customDataMethod = null;
    }



    private HttpDnsManager()
    {
        cache = null;
        resolver = null;
        ipStore = null;
        statsReporter = null;
        latencyProbe = null;
        paused = true;
        pendingTasks = new ConcurrentHashMap();
        refreshInterval = refreshIntervalMs;
        timerRunning = false;
        timer = null;
        timerTask = null;
        // The resolver is given this same cache instance, and cache is the object the timer task
        // and onNetworkStatusChanged read and clear.
        cache = new MemoryCacheStore();
        resolver = new DnsResolverImpl(cache);
        ipStore = new DnsIpStore();
        statsReporter = new StatsReporterImpl();
        latencyProbe = new LatencyProbeImpl();
    }



    /**
     * Double-checked lazy creation under instanceLock; if construction throws, the failure is
     * logged and null is returned, so callers must handle a null manager.
     */
    public static HttpDnsManager getInstance()
    {
        try
        {
            if (instance == null)
            {
                synchronized (instanceLock)
                {
                    if (instance == null)
                        instance = new HttpDnsManager();
                }
            }
        }
        catch (Exception exception)
        {
            DnsLog.log("DNSCache getInstance", exception.toString());
            instance = null;
        }
        return instance;
    }

    /**
     * Joins the domain and both IP lists into one key, e.g. domain "d" with ["a","b"] and ["c"]
     * gives "d_httpdns_a,b_localdns_c". Each delete removes the trailing comma; with an empty list
     * it removes the last character of the preceding marker instead.
     */
    public static String buildCacheKey(String domain, ArrayList httpDnsIps, ArrayList localDnsIps)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(domain).append("_httpdns_");
        for (int i = 0; i < httpDnsIps.size(); i++)
            buffer.append((String)httpDnsIps.get(i)).append(",");

        buffer.delete(-1 + buffer.length(), buffer.length());
        buffer.append("_localdns_");
        for (int j = 0; j < localDnsIps.size(); j++)
            buffer.append((String)localDnsIps.get(j)).append(",");

        buffer.delete(-1 + buffer.length(), buffer.length());
        return buffer.toString();
    }
    /**
     * httpDnsOn is set before DomainConfig.init because loadConfig checks it. Setup failures are
     * logged, not rethrown, and a failed statistics lookup just leaves the hook fields null.
     */
    public static void init(Context context, String appId, boolean httpDNSOn) {
        if (context == null) {
            throw new RuntimeException("DNSCache Init; context can not be null!!!");
        }
        httpDnsOn = httpDNSOn;
        appContext = context.getApplicationContext();
        try {
            DomainConfig.init(appContext, appId);
            NetworkTypeHelper.init(appContext);
            NetworkUtil.init(appContext);
            NetworkStateReceiver.register(appContext);
        } catch (Exception e) {
            DnsLog.log("DNSCache", e.toString());
        }
        try {
            statisticsClass = Class.forName("com.mivaro.statistics.CloudytraceStatisticsProcessor");
            customDataMethod = statisticsClass.getMethod("setCustomData", String.class, String.class, Object.class, boolean.class);
        } catch (ClassNotFoundException e) {
            Log.e("DNSCache", "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("DNSCache", "NoSuchMethodException");
        }  catch (Exception e) {
            Log.e("DNSCache", "调用云迹接口上传出错" + e);
        }
        Log.d("DNSCache", "SNHTTPDNS version:v1.7.0");
    }

    /**
     * 异步刷新域名缓存
     *
     * @param domain      域名
     * @param forceReload 是否强制刷新
     */
    void refreshDomain(String domain, Boolean forceReload) {

        // With no tracked task, a new one is stored and started on its own thread. A tracked task
        // is restarted only when it was created more than 60 seconds ago; startTime is not reset,
        // so after that every call starts another run of the same task.
        TimedRunnable task = (TimedRunnable) pendingTasks.get(domain);
        long start, now;
        if (task == null) {
            task = new TimedRunnable(new DomainRefreshTask(this, forceReload, domain));
            pendingTasks.put(domain, task);
            task.start2();
        } else {
            start = task.startTime;
            now = System.currentTimeMillis();
            long timeOut = 1000 * 60; // 1分钟超时
            // 当前任务超时开启新的任务
            if (now - start > timeOut) {
                task.start2();
            }
        }
    }



    /* 统计数据上传 每次启动每个域名上传一次数据 上传云迹数据*/
    public static void reportDomain(String domain, String ip) {
        // 云迹统计接口不可用时不上传
        if (statisticsClass == null || customDataMethod == null) {
            return;
        }
        // Counts calls per domain until onResume clears them; only the first call, count 1,
        // invokes the hook, so each domain reports the IP it was first given once per resume.
        int count;
        // 查询上传次数
        if (DomainConfig.domainRequestCounts.get(domain) == null) {
            DomainConfig.domainRequestCounts.put(domain, 1);
            count = 1;
        } else {
            count = 1 + ((Integer) DomainConfig.domainRequestCounts.get(domain)).intValue();
            DomainConfig.domainRequestCounts.put(domain, count);
        }

        if (count <= 1) {
            DnsLog.log("DNSCache", "domain........" + domain + "count=" + count);
            //上传云迹数据
            try {
                customDataMethod.invoke(statisticsClass, new Object[]{"info", "snmaahttpdns", ip, true});
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * record and its ips must be non-null. Each IpEntry is copied into a new object, so later rtt
     * updates on the copy leave the original entries unchanged.
     */
    public static CacheEntry copyRecord(CacheEntry record) {
        CacheEntry copy = new CacheEntry();
        copy.domain = record.domain;
        copy.ttl = record.ttl;
        copy.timestamp = record.timestamp;
        copy.networkType = record.networkType;
        ArrayList ips = new ArrayList();
        Iterator iterator = record.ips.iterator();

        while (iterator.hasNext()) {
            IpEntry ipInfo = (IpEntry) iterator.next();
            IpEntry ipCopy = new IpEntry();
            ipCopy.ttl = ipInfo.ttl;
            ipCopy.ip = ipInfo.ip;
            ipCopy.rtt = ipInfo.rtt;
            ips.add(ipCopy);
        }

        copy.ips = ips;
        return copy;
    }

    /**
     * Probes each IP and stores its latency as a string in rtt; a negative result becomes "9999",
     * the value resolve skips. The updated list is then handed to ipStore.update.
     */
    public final void sortIpsByLatency(CacheEntry arecord)
    {
        if (arecord == null || arecord.ips == null || arecord.ips.size() == 0){
            return;
        }
        ArrayList ips = arecord.ips;
        IpEntry ipInfo;
        Iterator iterator = ips.iterator();
        while (iterator.hasNext()) {
            ipInfo = (IpEntry) iterator.next();
            int latency = this.latencyProbe.measure(ipInfo.ip);
            boolean validIp;
            if (latency >= 0){
                validIp = true;
            }else {
                validIp = false;
            }
            if (validIp){
               ipInfo.rtt = String.valueOf(latency) ;
            }else {
               ipInfo.rtt = String.valueOf(9999);
            }
        }

        ipStore.update(ips);
    }

    /**
     * Requests a forced refresh for each domain in order; a null array throws.
     */
    public final void prefetchDomains(String[] domains) {
        int i = 0, s = domains.length;
        for (i = 0, s = domains.length; i < s; i++) {
            String domain = domains[i];
            refreshDomain(domain, Boolean.valueOf(true));
        }
    }

    /**
     * Returns null when HTTP DNS is off or disabled, for https URLs, for URLs without a host, for
     * hosts outside the whitelist, when no usable IP is cached, or when anything throws; a null
     * whitelist throws here and also ends in null.
     */
    public final DomainInfo[] resolve(String url)
    {
        DomainInfo infos[] = null;
        try
        {
            if (!httpDnsOn || !dnsEnabled)
                return null;
            String scheme = Uri.parse(url).getScheme();

            if (scheme != null && scheme.equalsIgnoreCase("https") == true) {
                return null;
            }
            String host = DnsLog.getHost(url);
            if (host == null || TextUtils.isEmpty(host))
                return null;
            if (!DomainConfig.domainWhitelist.contains(host))
            {
                return null;
            }
            DnsResolver currentResolver = resolver;
            NetworkTypeHelper.getInstance().getNetworkType();
            CacheEntry entry = currentResolver.query(host);

            if (entry != null && !(entry.ips == null || entry.ips.size() == 0)) {
                String ipArray[] = null;
                ArrayList ips = entry.ips;
                ArrayList unConnectedArray = null;
                if (ips != null && ips.size() != 0) {
                    unConnectedArray = new ArrayList();
                    Iterator iterator = ips.iterator();

                    while (iterator.hasNext()) {
                        IpEntry ipinfo = (IpEntry) iterator.next();
                        // Keeps only entries whose probe succeeded, since sortIpsByLatency marks
                        // failures with "9999".
                        if (!"9999".equals(ipinfo.rtt)) {
                            unConnectedArray.add(ipinfo);
                        }
                    }

                }

                if (unConnectedArray != null && unConnectedArray.size() != 0) {
                    // The IP store turns the kept entries into the string array used to build the
                    // DomainInfo results; an empty array also yields null.
                    ipArray = ipStore.getIps(unConnectedArray);
                }
                if (ipArray != null && ipArray.length != 0) {
                    infos = DomainInfo.create(ipArray, url, host);
                }
            }
        } catch (Exception exception) {
            return ((DomainInfo[]) (null));
        }
        return infos;
    }

    /**
     * Schedules with a zero delay, so the first refresh pass runs at once and then repeats every
     * refreshInterval milliseconds; timerRunning prevents a second schedule.
     */
    public final void startTimer() {
        try {
            if (!timerRunning && httpDnsOn && dnsEnabled) {
                DnsLog.log("DNSCache", "startTimer");
                timerRunning = true;
                // stopTimer cancels and nulls both objects, and a cancelled Timer cannot be
                // scheduled again, so fresh ones are created here after each stop.
                if (timer == null) {
                    timer = new Timer();
                }
                if (timerTask == null) {
                    timerTask = new HttpDnsTimerTask(this, (byte) 0);
                }
                if (timer != null && timerTask != null) {
                    timer.schedule(timerTask, 0, refreshInterval);
                }
            }
        } catch (Exception e) {
            DnsLog.log("DNSCache", "HttpDnsTimerTask--startTimer");
        }
        return;

    }

    public final void stopTimer()
    {
        try
        {
            if (timerRunning)
            {
                DnsLog.log("DNSCache", "stopTimer");
                if (timer != null)
                {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null)
                {
                    timerTask.cancel();
                    timerTask = null;
                }
                timerRunning = false;
            }
            return;
        }
        catch (Exception exception) { }
        // Reached only when an exception was thrown above, because the normal path returns inside
        // the try.
        DnsLog.log("DNSCache", "HttpDnsTimerTask--stopTimer");
    }


    public final void onNetworkStatusChanged()
    {
        DnsLog.log("DNSCache", "onNetworkStatusChanged..........");
        // Acts only while resumed and enabled: the whole cache is dropped so answers from the old
        // network are not handed out, then each whitelisted domain gets a forced refresh.
        if (!paused && dnsEnabled && httpDnsOn && cache != null)
        {
            cache.clear();
            String domain;
            // The update clause calls refreshDomain after each domain is read from the iterator,
            // so every whitelisted domain is refreshed once.
            for (Iterator iterator = DomainConfig.domainWhitelist.iterator(); iterator.hasNext(); refreshDomain(domain, Boolean.valueOf(true)))
                domain = (String)iterator.next();

        }
    }

    /**
     * Acts only on the first call after a pause: it clears the report counts so reportDomain
     * reports again and reloads the domain config. The timer is not started here.
     */
    public final void onResume()
    {
        try
        {
            if (paused)
            {
                paused = false;
                DomainConfig.domainRequestCounts.clear();
                DomainConfig.loadConfig(appContext);
            }
            return;
        }
        catch (Exception exception)
        {
            DnsLog.log("DNSCache", "--onResume--Runnable--exception");
        }
    }

    /**
     * Waits 1.5 seconds on the main looper before the background check, so a quick return to the
     * foreground keeps the manager running; init must have set appContext first.
     */
    public final void onPause() {
        new Handler(appContext.getMainLooper()).postDelayed(new DelayedResumeTask(this), 1500);
    }

}
