package com.mivaro.maa.http;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.maa.GlobalContext;
import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.config.ConfigFlags;
import com.mivaro.maa.log.Log2;
import com.mivaro.maa.utils.HookUtils;
import com.mivaro.maa.utils.SystemUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Random;

public class HttpOptimizer {
    public static final String TAG = "HttpOptimizer";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an unstarted placeholder whose lastStartTime is 0, so the first startCheckThread
     * call always passes the 5 s gap check.
     */
    private static ProxyCheckThread checkThread = new ProxyCheckThread();
    /**
     * Serialises the compare-and-replace of checkThread in startCheckThread.
     */
    private static Object lock = new Object();
    /**
     * Upper bound on counted heartbeat failures before run gives up.
     */
    private static int maxCheckCount = 5;
    private static Random httpRandom = new Random();
    private static Random httpsRandom = new Random();
    /**
     * Read and written by both the class and ProxyCheckThread.run; true means the next successful
     * heartbeat also sends the secondary-port requests.
     */
    private static boolean proxyFixNeeded = true;

    public static boolean isFastestDNSOpen(URL url) {
        // When PatchProxy reports isSupported, its boxed result is returned instead of the logic
        // below; every method in this class starts the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 4100, new Class[]{URL.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String host = url.getHost().toString();
        // Any state other than OPEN or SAMPLE falls to default and returns false.
        switch (MAAGlobal.MAA_STATUS) {
            case CLOSE:
                return false;
            case OPEN:
                // A full URL in the whitelist passes in both OPEN and SAMPLE, before host
                // filtering or sampling.
                if (MAAGlobal.whiteList.contains(url.toString())) {
                    return true;
                }
                // In OPEN mode with filtering off every URL passes; with filtering on only
                // whitelisted hosts do.
                if (!MAAGlobal.isMAAFilter || MAAGlobal.whiteList.contains(host)) {
                    return true;
                }
                return false;
            case SAMPLE:
                if (MAAGlobal.whiteList.contains(url.toString())) {
                    return true;
                }
                // In SAMPLE mode filtering rejects non-whitelisted hosts before any random draw.
                if (MAAGlobal.isMAAFilter && !MAAGlobal.whiteList.contains(host)) {
                    return false;
                }
                if (MAAGlobal.percent == 0) {
                    return false;
                }
                // nextInt(100)+1 is 1..100 and the URL passes when the draw is at most percent;
                // e.g. percent 30 rejects draws 31..100, so about 30% pass. 0 and 100 skip the
                // draw.
                if (MAAGlobal.percent != 100 && httpRandom.nextInt(100) + 1 > MAAGlobal.percent) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same decision as isFastestDNSOpen but reading the HTTPS status, whitelist, filter flag and
     * percentage, and drawing from httpsRandom so the two sampling streams are independent.
     */
    public static boolean isFastestDNSOpenHttps(URL url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 4101, new Class[]{URL.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String host = url.getHost().toString();
        switch (MAAGlobal.MAA_STATUS_HTTPS) {
            case CLOSE:
                return false;
            case OPEN:
                if (MAAGlobal.whiteListHttps.contains(url.toString())) {
                    return true;
                }
                if (!MAAGlobal.isMAAFilterHttps || MAAGlobal.whiteListHttps.contains(host)) {
                    return true;
                }
                return false;
            case SAMPLE:
                if (MAAGlobal.whiteListHttps.contains(url.toString())) {
                    return true;
                }
                if (MAAGlobal.isMAAFilterHttps && !MAAGlobal.whiteListHttps.contains(host)) {
                    return false;
                }
                if (MAAGlobal.percentHttps == 0) {
                    return false;
                }
                if (MAAGlobal.percentHttps != 100 && httpsRandom.nextInt(100) + 1 > MAAGlobal.percentHttps) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    public static void startCheckThread() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4102, new Class[0], Void.TYPE).isSupported) {
            // Defaults to a normal start, so the first failed heartbeats get the immediate
            // fixStage retries in run.
            startCheckThread(false);
        }
    }

    public static void startCheckThread(boolean isFixStart) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isFixStart ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4103, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                // Each guard returns silently: the feature flag must be on, the network type
                // known, the proxy port set and initialised, and the status not CLOSE.
                if (!GlobalContext.IsHttpFastest) {
                    return;
                }
                if (!SystemUtils.NetworkType.NETWORK_UNKNOWN.equals(SystemUtils.getNetworkType(GlobalContext.getContext()))) {
                    if (MAAGlobal.PROXY_PORT == -1 || !MAAGlobal.isProxyInitFinish) {
                        return;
                    }
                    if (MAAGlobal.MAA_STATUS.equals(MAAGlobal.maa_status.CLOSE)) {
                        return;
                    }
                    synchronized (lock) {
                        // lastStartTime is set when the old thread's run begins, so restarts
                        // within 5 s of it are ignored; Math.abs also treats a clock moved back by
                        // more than 5 s as elapsed.
                        if (Math.abs(System.currentTimeMillis() - checkThread.lastStartTime) > 5000) {
                            // Clearing isStart stops the previous thread at its next loop check,
                            // which may follow a sleep of up to 40 s.
                            checkThread.isStart = false;
                            checkThread = new ProxyCheckThread(isFixStart);
                            checkThread.setName("ProxyCheckThread");
                            checkThread.start();
                            Log2.i(TAG, "ProxyCheckThread...startCheckThread ");
                        } else {
                            Log2.d(TAG, "ProxyCheckThread...last start between <5s, ignore this start.");
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only logged; nothing is rethrown.
                Log2.i(TAG, "ProxyCheckThread...Exception e:" + e);
            }
        }
    }

    public static void closeCheckThread() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4104, new Class[0], Void.TYPE).isSupported) {
            // Marks the proxy down at once instead of waiting for the thread to notice the cleared
            // flag.
            MAAGlobal.isMAA_START_PROXY = false;
            checkThread.isStart = false;
            // Makes a later thread send the secondary-port requests again after its next
            // successful heartbeat.
            proxyFixNeeded = true;
        }
    }

    public static void initLibrary(boolean b, Context context) {
        // Does nothing unless b is true.
        if (!PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : 0), context}, null, changeQuickRedirect, true, 4105, new Class[]{Boolean.TYPE, Context.class}, Void.TYPE).isSupported && b) {
            // Requires CPU type exactly "arm" and API level 14 or higher; otherwise it returns
            // without changing the hook state.
            if (!SystemUtils.getCpuType().equals("arm") || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Log2.i(TAG, "当前Library平台不支持，当前CPU类型:" + SystemUtils.getCpuType() + " sdk版本号:" + Build.VERSION.SDK_INT);
                return;
            }
            // The single & evaluates both isLibraryLoaded calls even when the first is false; both
            // libraries must be loaded for the hook to be marked loaded.
            if (SystemUtils.isLibraryLoaded(context, "libTKHooklib") & SystemUtils.isLibraryLoaded(context, "libonehook")) {
                Log2.i(TAG, "Library加载成功");
                HookUtils.setHookLoaded(true);
                return;
            }
            Log2.i(TAG, "Library加载失败");
            HookUtils.setHookLoaded(false);
        }
    }

    // Periodically sends heartbeat requests through the local proxy and updates MAAGlobal.isMAA_START_PROXY.
    static final class ProxyCheckThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * backChecking is true while the background timer runs; backCheckStart is when it began
         * and backCheckTime the latest reading.
         */
        private boolean backChecking = false;
        private long backCheckStart = 0;
        private long backCheckTime = 0;
        /**
         * Set when run begins and read by startCheckThread for its 5 s restart gap.
         */
        public long lastStartTime = 0;
        /**
         * Volatile because startCheckThread and closeCheckThread clear it from other threads while
         * run polls it.
         */
        private volatile boolean isStart;
        /**
         * When true, run starts with fixStage 2, skipping the immediate retries and using the fix
         * timeouts from the first heartbeat.
         */
        private boolean startWithFix = false;

        /**
         * Creates a thread whose flag is already false, used as the initial checkThread that is
         * never started.
         */
        public ProxyCheckThread() {
            this.isStart = false;
        }

        public ProxyCheckThread(boolean isFixStart) {
            this.isStart = true;
            this.startWithFix = isFixStart;
        }

        /**
         * Maps the failure count to a sleep: 1 gives 100 ms, 2 gives 200 ms, and any other value,
         * including 0 after a success, gives 40000 ms.
         */
        private static int getRetryDelay(int retryCount) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(retryCount)}, null, changeQuickRedirect, true, 4106, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            int threadSleepTime = 40000;
            if (1 == retryCount) {
                threadSleepTime = 100;
            } else if (2 == retryCount) {
                threadSleepTime = 200;
            }
            Log2.d(HttpOptimizer.TAG, "httpCheck thread sleep " + threadSleepTime + "ms");
            return threadSleepTime;
        }

        @Override
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4107, new Class[0], Void.TYPE).isSupported) {
                this.lastStartTime = System.currentTimeMillis();
                // fixStage counts failures retried at once without sleeping; threadSleepCount
                // counts failures that sleep.
                int fixStage = this.startWithFix ? 2 : 0;
                int threadSleepCount = 0;
                // On a normal start with every heartbeat failing, two failures raise fixStage to 2
                // with no sleep. Counts 1..5 then sleep 100, 200, 40000, 40000 and 40000 ms, and a
                // count of 5 fails the maxCheckCount check, ending the loop.
                while (this.isStart) {
                    int statuscode = -1;
                    try {
                        if (!MAAGlobal.MAA_STATUS.equals(MAAGlobal.maa_status.CLOSE) && threadSleepCount < HttpOptimizer.maxCheckCount) {
                            // In the foreground with ConfigFlags.backCheckEnabled set, the timer
                            // is reset; otherwise the first pass starts it, and the loop stops on
                            // the first pass at least 120000 ms later.
                            if (!SystemUtils.isAppInBackground(GlobalContext.getContext()) && ConfigFlags.backCheckEnabled) {
                                this.backChecking = false;
                            } else if (!this.backChecking) {
                                this.backChecking = true;
                                this.backCheckStart = System.currentTimeMillis();
                            } else {
                                this.backCheckTime = System.currentTimeMillis();
                                if (this.backCheckTime - this.backCheckStart >= 120000) {
                                    Log2.i(HttpOptimizer.TAG, "ProxyCheckThread...(backchecktime - backcheckstarttime)" + (this.backCheckTime - this.backCheckStart));
                                    MAAGlobal.isMAA_START_PROXY = false;
                                    HttpOptimizer.proxyFixNeeded = true;
                                    break;
                                }
                            }
                            // The heartbeat is sent only when localhost resolves to a loopback
                            // address; otherwise statuscode stays -1 and the pass counts as a
                            // failure.
                            String ip = InetAddress.getByName("localhost").getHostAddress();
                            if (ip.equals("127.0.0.1") || ip.equals("::1")) {
                                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", MAAGlobal.PROXY_PORT));
                                URL heatbeatUrl = new URL(MAAGlobal.getHeartUrl());
                                long springTime = System.currentTimeMillis();
                                HttpURLConnection connection = (HttpURLConnection) heatbeatUrl.openConnection(proxy);
                                // Passes with both counters at zero, which are the first one and
                                // each one after a success, use the normal timeouts; all others
                                // use the httpHbFix timeouts.
                                if (fixStage > 0 || threadSleepCount > 0) {
                                    connection.setConnectTimeout(MAAGlobal.httpHbFixConnTimeout);
                                    connection.setReadTimeout(MAAGlobal.httpHbFixReadTimeout);
                                } else {
                                    connection.setConnectTimeout(MAAGlobal.httpHbConnTimeout);
                                    connection.setReadTimeout(MAAGlobal.httpHbReadTimeout);
                                }
                                Log2.d(HttpOptimizer.TAG, "http hb connTimeout: " + connection.getConnectTimeout() + ", readTimeout: " + connection.getReadTimeout());
                                try {
                                    statuscode = connection.getResponseCode();
                                    Log2.i(HttpOptimizer.TAG, "http hb spentTime: " + (System.currentTimeMillis() - springTime));
                                } finally {
                                    // disconnect runs even when getResponseCode throws, and that
                                    // IOException then reaches the outer handler.
                                    connection.disconnect();
                                }
                                if (statuscode == 200 && HttpOptimizer.proxyFixNeeded) {
                                    try {
                                        // The flag is cleared before the requests, so they run
                                        // once per reset of proxyFixNeeded even if they fail.
                                        HttpOptimizer.proxyFixNeeded = false;
                                        // Secondary proxy port derived from the main proxy port
                                        Proxy fixProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", ((MAAGlobal.PROXY_PORT - 8123) / 2) + 3000));
                                        // For example PROXY_PORT 9123 gives (9123-8123)/2+3000 =
                                        // 3500; integer division drops the remainder, so 9124 also
                                        // gives 3500.
                                        HttpURLConnection fixConn = (HttpURLConnection) new URL(MAAGlobal.getHeartUrl()).openConnection(fixProxy);
                                        fixConn.setConnectTimeout(MAAGlobal.httpHbFixConnTimeout);
                                        fixConn.setReadTimeout(MAAGlobal.httpHbFixReadTimeout);
                                        statuscode = fixConn.getResponseCode();
                                        fixConn.disconnect();
                                        // statuscode is overwritten by each response here, so the
                                        // status published below is that of this image request; an
                                        // exception leaves the last value assigned and is ignored.
                                        HttpURLConnection testConn = (HttpURLConnection) new URL("http://images.example/uimg/cms/img/145821510115197461.png").openConnection(fixProxy);
                                        testConn.setConnectTimeout(MAAGlobal.httpHbFixConnTimeout);
                                        testConn.setReadTimeout(MAAGlobal.httpHbFixReadTimeout);
                                        statuscode = testConn.getResponseCode();
                                        testConn.disconnect();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            Log2.i(HttpOptimizer.TAG, "【" + threadSleepCount + "】ProxyCheckThread....statuscode:" + statuscode);
                            // A failure with threadSleepCount 0 and fixStage below 2 retries at
                            // once via continue; any other failure is counted and then sleeps.
                            if (statuscode == 200) {
                                MAAGlobal.isMAA_START_PROXY = true;
                            } else {
                                MAAGlobal.isMAA_START_PROXY = false;
                                if (threadSleepCount != 0 || fixStage >= 2) {
                                    threadSleepCount++;
                                } else {
                                    fixStage++;
                                    continue;
                                }
                            }
                            // A success resets both counters, so the next failure again gets the
                            // immediate retries, and the sleep after this success is 40000 ms.
                            if (MAAGlobal.isMAA_START_PROXY) {
                                threadSleepCount = 0;
                                fixStage = 0;
                            }
                            Thread.sleep((long) getRetryDelay(threadSleepCount));
                            continue;
                        }
                        // Reached when MAA_STATUS is CLOSE or maxCheckCount failures have been
                        // counted; the break after the catch blocks then ends the loop.
                        MAAGlobal.isMAA_START_PROXY = false;
                        HttpOptimizer.proxyFixNeeded = true;
                    } catch (IOException e) {
                        Log2.i(HttpOptimizer.TAG, "【" + threadSleepCount + "】ProxyCheckThread....IOException e " + e);
                        MAAGlobal.isMAA_START_PROXY = false;
                        threadSleepCount++;
                        try {
                            Thread.sleep((long) getRetryDelay(threadSleepCount));
                        } catch (InterruptedException ignored) {
                        }
                        continue;
                    } catch (InterruptedException e) {
                        MAAGlobal.isMAA_START_PROXY = false;
                        HttpOptimizer.proxyFixNeeded = true;
                    } catch (Exception e) {
                        MAAGlobal.isMAA_START_PROXY = false;
                        HttpOptimizer.proxyFixNeeded = true;
                    }
                    break;
                }
                // Logged on every exit; isStart is false when the stop came from startCheckThread
                // or closeCheckThread and still true when the loop broke by itself.
                Log2.w(HttpOptimizer.TAG, "http proxy check [tid:" + android.os.Process.myTid() + "] may exit!!! flag isStart = " + this.isStart);
            }
        }
    }
}
