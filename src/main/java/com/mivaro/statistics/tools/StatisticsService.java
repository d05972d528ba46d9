/*
 * Singleton core of the monitoring SDK. start wires up the context, preference store, message
 * handler, executors, optional location task, native crash handler and the background receiver.
 * onResume opens a session by starting the CPU sampler, signal and connectivity listeners and
 * launch reports. Records build up in the PreferenceStore and in static lists owned by
 * instrumentation classes. collectAndSend drains them into snapshot fields read by the send tasks,
 * or, when sending is impossible, moves them into named send queues that enqueueSenders drains
 * later. start must run before any method that uses preferenceStore, context or messageHandler.
 */
package com.mivaro.statistics.tools;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.mivaro.maa.GlobalContext;
import com.mivaro.statistics.agent.fps.CloudytraceFpsStateMonitor;
import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.agent.outenum.ModuleDataType;
import com.mivaro.statistics.agent.tracing.TraceMachine;
import com.mivaro.statistics.config.ProcessInfo;
import com.mivaro.statistics.config.SampleSetting;
import com.mivaro.statistics.beans.AnrData;
import com.mivaro.statistics.beans.ColdLaunchData;
import com.mivaro.statistics.beans.CustomData;
import com.mivaro.statistics.beans.LogFileData;
import com.mivaro.statistics.beans.ModuleData;
import com.mivaro.statistics.beans.PerfData;
import com.mivaro.statistics.beans.RunData;
import com.mivaro.statistics.beans.SocketBasicData;
import com.mivaro.statistics.beans.SocketData;
import com.mivaro.statistics.beans.SocketExceptionData;
import com.mivaro.statistics.beans.SocketRwData;
import com.mivaro.statistics.beans.SocketTimeData;
import com.mivaro.statistics.beans.SysData;
import com.mivaro.statistics.beans.CrashData;
import com.mivaro.statistics.transport.ServerConfig;
import com.mivaro.statistics.queue.AcsQueueTask;
import com.mivaro.statistics.queue.AdrQueueTask;
import com.mivaro.statistics.queue.AnrQueueTask;
import com.mivaro.statistics.queue.CodePerfQueueTask;
import com.mivaro.statistics.queue.CrashQueueTask;
import com.mivaro.statistics.queue.CustomQueueTask;
import com.mivaro.statistics.queue.DnsQueueTask;
import com.mivaro.statistics.queue.JsQueueTask;
import com.mivaro.statistics.queue.LogFileSender;
import com.mivaro.statistics.queue.SendQueueTask;
import com.mivaro.statistics.queue.SlowPerfSender;
import com.mivaro.statistics.queue.SocketSender;
import com.mivaro.statistics.queue.SysSender;
import com.mivaro.statistics.queue.WebViewSender;
import com.mivaro.statistics.util.AppUtils;
import com.mivaro.statistics.util.BoundedCache;
import com.mivaro.statistics.util.DeviceUtils2;
import com.mivaro.statistics.util.DeviceUtils2.ConnectTypes;
import com.mivaro.statistics.util.JsonUtils;
import com.mivaro.statistics.funtion.NativeCrashHandler;
import com.mivaro.statistics.funtion.TaskExecutor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public final class StatisticsService {

    /**
     * Snapshot fields like this one are filled by collectAndSend and read by the tasks it submits.
     * They keep their value until the next collection overwrites them.
     */
    String httpData;

    String perfData;

    String customDataSnapshot;

    /**
     * Private, so getInstance is the only way to build the service. The activity tracker starts
     * here, before start has supplied a context.
     */
    private StatisticsService() {
        this.activityTracker.start();
        this.resumeBuilder = new StringBuilder(100);
    }

    private static StatisticsService instance;

    /**
     * Custom records appended through PreferenceStore.appendCache under "custom_data_cache".
     * recordCustom and takeCustomData change it while holding this object's monitor.
     */
    String customDataCache;

    /**
     * Completed module timings appended under "fst_data_cache". dropModuleData removes only a
     * prefix that has been sent, so records added during a send are kept.
     */
    String moduleDataCache;

    String moduleDataSnapshot;

    /**
     * Static so that handleAction(2) can stop the listener that onResume registered; it is set
     * back to null after being stopped.
     */
    private static PhoneStateListener phoneStateListener;

    String webViewData, jsErrorData, codePerfData, slowPerfData, adrData, acsData;

    String socketBasicData;

    String socketRwData;

    String socketExceptionData, socketTimeData, timeData = "";

    String runData;

    /**
     * Custom records kept since the last flush; once it passes 100, recordCustom calls
     * handleAction(3).
     */
    private int customCount = 0;

    /**
     * Module records cached since the last flush; once it passes 100, handleAction(5) runs.
     */
    private int moduleInvalidCount = 0;

    /**
     * Perf records since the last reset; the 101st record posts message 5.
     */
    private int perfCount = 0;
    /**
     * Loop flag of CpuSampleThread. onResume sets it true before starting a sampler, and
     * handleAction(2) sets it false.
     */
    boolean running = true;

    /**
     * Only a resume that sees this flag set stamps resumeKey, starts frame monitoring and may
     * issue a new session ID; that resume clears it.
     */
    boolean firstResume = true;

    String resumeKey = "";

    String pendingKey = "";

    private TelephonyManager telephonyManager;

    String dnsData;

    /**
     * Zero makes onResume submit a LaunchReportTask and skip resending queued data. The first
     * session raises it to 1, and only start sets it back to zero.
     */
    private static int sessionCount = 0;

    /**
     * 监听网络状态变化
     */
    private ConnBroadcastReceiver connReceiver;

    String sysData;

    public Context context;

    PreferenceStore preferenceStore;

    private ProgressBroadcastReceiver progressReceiver;

    /**
     * ANR records. collectAndSend copies and clears the list under its lock and joins the entries
     * with "#@#".
     */
    List<AnrData> anrList = new ArrayList<AnrData>();

    MessageHandler messageHandler;

    private LocationTask locationTask;

    /**
     * Per-minute samples from CpuSampleThread. handleAction(2) drains the list and buildRunData
     * only copies it, each while holding the list's lock.
     */
    public static List<RunData> runDataList = new ArrayList<RunData>();

    private PackageManager packageManager;

    private WindowManager windowManager;

    /**
     * Last known connection type. Broadcasts, onResume, collectAndSend and canSend all refresh it.
     */
    public String connectType = ConnectTypes.NONE;

    private String sdkVersion = "C3.3.8";

    /**
     * Report address type as text; setUrlType fills it, and getUrl falls back to the stored "url"
     * value with a default of "1".
     */
    String url;

    /**
     * The last action that reached the report path of handleAction. resetCustomState clears
     * sessionStartId only when this is 2.
     */
    private int monitorState = 1;

    public static String sdkTag = "";

    private Thread cpuThread;

    /**
     * Set to false once initDeviceInfo has written the device fields.
     */
    boolean needsInit = true;

    /**
     * Cached setting text from the store; getSampleSetting parses it.
     */
    private String settingJson = "";

    public int networkType;

    /**
     * The last ten page visits as "time@activity", filled by onResume and read by getRecentPages.
     */
    LimitedQueue<String> recentPages;

    String anrData;

    String crashData;

    TaskExecutor taskExecutor;

    String landType = "G";

    private ProcessInfo processInfo;

    private boolean monitorEnabled = true;

    private boolean nativeCrashEnabled = true;

    private ActivityTracker activityTracker = new ActivityTracker();

    /**
     * Timestamp set at the end of onResume. While it is non-empty, later onResume calls return
     * after the page and first-resume steps. resetCustomState clears it when monitorState is 2.
     */
    String sessionStartId = "";

    public static String cpuModel = "";

    /**
     * Latest total PSS in kilobytes from Debug.MemoryInfo, written by the sampler and by crash
     * records.
     */
    float appMemory;

    /**
     * Element 0 of DeviceUtils2.getDeviceInfo; element 1 goes to deviceInfoB, which run records
     * use as memory info.
     */
    String deviceInfoA;

    String deviceInfoB;

    /**
     * Battery level as one-decimal text, or "-1.0" when unknown; 1 in batteryCharging means
     * charging.
     */
    String batteryLevel;

    int batteryCharging;

    String appKey = "", cellPhoneType = "android", channel = "";

    private long processCpuBase = 0L;

    private long totalCpuBase = 0L;

    /**
     * onResume issues a new session ID only when more than 30 seconds have passed since this time.
     */
    long lastResumeTime = 0L;

    /**
     * The executor submitTask uses when isSingle is true; it is built with one worker and an
     * unbounded queue.
     */
    private TaskExecutor singleExecutor;

    private int urlType = 1;

    /**
     * Module timings that have started but not ended, looked up by the id that moduleStart
     * returns.
     */
    private BoundedCache<ModuleData> moduleStore = new BoundedCache<ModuleData>();

    /**
     * Reused by onResume to build each page entry; it is emptied before and after use.
     */
    private StringBuilder resumeBuilder;

    /**
     * Creates the single instance on first use; every later call returns the same object.
     */
    public static StatisticsService getInstance() {
        if (instance == null) {
            instance = new StatisticsService();
        }
        return instance;
    }

    public final void start(final boolean getLocation, Context localContext) {

        this.processInfo = new ProcessInfo();
        this.processInfo.setPackageName(localContext.getPackageName());
        this.processInfo.setPid(android.os.Process.myPid());
        // 获取进程名称
        ProcessInfo localProcessInfo = this.processInfo;
        ActivityManager manager = (ActivityManager) localContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching its pid in the running-process list; if no entry
        // matches, the name stays null.
        List<ActivityManager.RunningAppProcessInfo> listProcess = manager
                .getRunningAppProcesses();
        final int myPid = android.os.Process.myPid();
        String localString = null;
        for (ActivityManager.RunningAppProcessInfo processInfo : listProcess) {
            if (processInfo.pid == myPid) {
                localString = processInfo.processName;
                break;
            }
        }
        localProcessInfo.setProcessName(localString);
        preferenceStore = PreferenceStore.getInstance(localContext);
        context = localContext;
        messageHandler = new MessageHandler(this);
        // The location lookup starts only when none exists. handleAction(2) clears locationTask,
        // so a later start can launch a new one.
        if (getLocation && locationTask == null) {
            locationTask = new LocationTask(messageHandler);
            locationTask.start();
        }
        if (recentPages == null) {
            recentPages = new LimitedQueue<String>(10);
        }
        // Both executors are built only on the first start, and later starts reuse them.
        if (taskExecutor == null) {
            taskExecutor = new TaskExecutor(Integer.MAX_VALUE, 20,
                    TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
            singleExecutor = new TaskExecutor(1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        // Loads the native crash library and registers the handler. Any failure, a missing library
        // included, is only logged, and start goes on.
        if (nativeCrashEnabled) {
            try {
                System.loadLibrary("CloudytraceNativeCrash");
                NativeCrashHandler handler = new NativeCrashHandler();
                handler.registerForNativeCrash(localContext);
            } catch (Throwable e) {
                LogUtil2.error(e.getMessage());
            }
        }
        try {
            IntentFilter localIntentFilter = new IntentFilter();
            localIntentFilter
                    .addAction("statistic.action.sendinfo.background");
            // The receiver object is reused across starts, and any registration exception is
            // swallowed.
            if (this.progressReceiver == null) {
                this.progressReceiver = new ProgressBroadcastReceiver(this);
            }
            this.context
                    .registerReceiver(this.progressReceiver, localIntentFilter);
        } catch (Exception e) {

        }

        // Resetting the count makes the next onResume behave as a launch. Device initialisation
        // then runs on the pool, off the calling thread.
        sessionCount = 0;
        InitTask initTask = new InitTask(this);
        taskExecutor.submit(initTask);
    }

    /**
     * 初始化设备信息并写入本地存储
     */
    void initDeviceInfo(Context ctx) {
        ContentValues values = new ContentValues();
        String versionName = AppUtils.getVersionName(context);
        // A cached name that differs from the current version name, a missing one included, is
        // kept as previousVersionName, and the current name is cached in its place.
        String cachedVersionName = preferenceStore.get("versionNameCashe");
        if (!versionName.equals(cachedVersionName)) {
            values.put("previousVersionName", cachedVersionName);
            values.put("versionNameCashe", versionName);
        }
        networkType = DeviceUtils2.getNetworkType(context);
        connectType = DeviceUtils2.getConnectType(context);
        String validConnectType = ConnectTypes.NONE;
        // On Wi-Fi the SSID is used as the valid connect type. When there is no Wi-Fi manager or
        // no connection info, the value becomes empty and the check below falls back to
        // connectType.
        if (connectType.equals(ConnectTypes.WIFI)) {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    validConnectType = connectionInfo.getSSID();
                } else {
                    validConnectType = "";
                }
            } else {
                validConnectType = "";
            }
        }
        if (TextUtils.isEmpty(validConnectType)) {
            validConnectType = connectType;
        }
        GlobalContext.lastValidConnectType = validConnectType;
        GlobalContext.curValidConnectType = validConnectType;
        String channelValue = channel;
        cellPhoneType = preferenceStore.get("cellPhoneType");
        // A value set earlier through setChannel wins. Otherwise the app's own channel is used,
        // and "11000" when that is empty or reading it throws.
        if (TextUtils.isEmpty(channelValue)) {
            channelValue = "11000";
            try {
                String appChannel = AppUtils.getChannel(context);
                channelValue = TextUtils.isEmpty(appChannel) ? "11000" : appChannel;
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(cellPhoneType)) {
            cellPhoneType = "android";
        }
        // 屏幕尺寸为large及以上视为平板
        if ((ctx.getResources().getConfiguration().screenLayout & 0xf) >= 3) {
            values.put("sacellPhoneType", "平板");
        } else {
            values.put("sacellPhoneType", "手机");
        }
        Display defaultDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int sdkInt = Build.VERSION.SDK_INT;
        StringBuffer buffer = new StringBuffer();
        String resolution;
        // API 13 and below read DisplayMetrics. Later levels use getRealSize and fall back to the
        // metrics when it reports a zero side. Either way the value is "widthxheight", for example
        // "1080x2340".
        if (sdkInt <= 13) {
            defaultDisplay.getMetrics(metrics);
            buffer.append(metrics.widthPixels).append("x").append(metrics.heightPixels);
            resolution = buffer.toString();
            LogUtil2.debug("version <= 13宽：" + metrics.widthPixels + "，高：" + metrics.heightPixels);
        } else {
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            LogUtil2.debug("info size.x:" + point.x + "  size.y:" + point.y);
            if (point.x != 0 && point.y != 0) {
                resolution = point.x + "x" + point.y;
            } else {
                defaultDisplay.getMetrics(metrics);
                buffer.append(metrics.widthPixels).append("x").append(metrics.heightPixels);
                resolution = buffer.toString();
            }
        }
        values.put("resolution", resolution);
        values.put("mac", DeviceUtils2.getMac());
        values.put("connectType", connectType);
        values.put("factory", Build.MANUFACTURER);
        values.put("deviceID", DeviceUtils2.getDeviceId(ctx, preferenceStore));
        String model = Build.MODEL;
        // Manufacturer and model are joined with no separator.
        values.put("model", Build.MANUFACTURER + model);
        values.put("ip", DeviceUtils2.getIp(context));
        values.put("versionName", versionName);
        values.put("packageName", AppUtils.getPackageName(context));
        values.put("SDK", Build.VERSION.RELEASE);
        values.put("providersName", DeviceUtils2.getProviderName(context));
        values.put("cellPhoneType", cellPhoneType);
        values.put("channel", channelValue);
        values.put("landType", landType);
        values.put("appKey", appKey);
        values.put("url", url);
        // All collected values are written in one putAll. needsInit is cleared only after that
        // write succeeds.
        preferenceStore.putAll(values);
        needsInit = false;
    }

    public final void setIp(String ip) {
        if (!TextUtils.isEmpty(ip) && !"0.0.0.0".equals(ip)) {
            this.preferenceStore.put("ip", ip);
        }
    }

    /**
     * Takes effect only when set before initDeviceInfo runs, because that method reads it once.
     */
    public final void setChannel(String cChannel) {
        this.channel = cChannel;
    }

    /**
     * Also stored, because initDeviceInfo reads the type back from the store.
     */
    public final void setCellPhoneType(String cellPhoneType) {
        this.cellPhoneType = cellPhoneType;
        this.preferenceStore.put("cellPhoneType", cellPhoneType);
    }

    /**
     * 设置上报地址类型
     */
    public final void setUrlType(int urlType) {
        // For example, 2 becomes "2", which getUrl then returns unchanged to every sender.
        this.url = String.valueOf(urlType);
        this.urlType = urlType;
    }

    public final void setUserId(String userId) {
        this.preferenceStore.put("userId", userId);
    }

    /**
     * Action 2 ends the session and then falls through to a report. Actions 3, 4 and 5 each flush
     * one kind of data and return. Every other value, and 2 after its cleanup, resets the
     * counters, records the action as monitorState and submits a ReportAllTask.
     */
    public final void handleAction(int action) {

        if (action == 2) {
            String nowTime = StatUtils.currentTime();
            // The flag ends the sampler's loop, and the interrupt cuts short its one-minute sleep
            // so the loop sees the flag at once.
            running = false;
            if (cpuThread != null) {
                cpuThread.interrupt();
            }
            instance.locationTask = null;
            List<RunData> runDataCopy;
            // Samples are drained while holding the list's lock, so no sample is counted in two
            // sessions; the averages come from the copy.
            synchronized (runDataList) {
                runDataCopy = new ArrayList<RunData>(runDataList);
                runDataList.clear();
            }
            RunData runData = new RunData();
            // With no sample, for example in a session shorter than a minute, all metrics are
            // stored as zero with an empty memory text.
            if (runDataCopy.size() == 0) {
                runData.setStartTime(nowTime);
                runData.setEndTime(nowTime);
                runData.setSessionId(sessionStartId);

                runData.getMetrics().setTotalCpu(0F);
                runData.getMetrics().setCpuRate(0F);
                runData.getMetrics().setMemoryInfo("");
                runData.getMetrics().setAppMemory(0F);

                this.preferenceStore.put("run_data", runData.toString());
            } else {
                // CPU figures and memory are means over the samples, while memoryInfo keeps the
                // last sample's text. For example, CPU rates of 4.0 and 6.0 store 5.0.
                float totalCpuSum = 0;
                float cpuRateSum = 0;
                float memorySum = 0;
                String memoryInfo = "";
                for (RunData rTmp : runDataCopy) {
                    totalCpuSum += rTmp.getMetrics().getTotalCpu();
                    cpuRateSum += rTmp.getMetrics().getCpuRate();
                    memorySum += rTmp.getMetrics().getAppMemory();
                    memoryInfo = rTmp.getMetrics().getMemoryInfo();
                }
                int size = runDataCopy.size();
                runData.setStartTime(nowTime);
                runData.setEndTime(nowTime);
                runData.setSessionId(sessionStartId);

                runData.getMetrics().setTotalCpu(totalCpuSum / size);
                runData.getMetrics().setCpuRate(cpuRateSum / size);
                runData.getMetrics().setMemoryInfo(memoryInfo);
                runData.getMetrics().setAppMemory(memorySum / size);

                this.preferenceStore.put("run_data", runData.toString());
            }
            // Stops signal-strength callbacks that onResume registered and drops the listener.
            if (phoneStateListener != null) {
                getTelephonyManager().listen(phoneStateListener,
                        PhoneStateListener.LISTEN_NONE);
                phoneStateListener = null;
            }

            // An unregister failure, such as a receiver that was never registered, is swallowed,
            // and the field stays set in that case.
            try {
                if (this.connReceiver != null) {
                    this.context.unregisterReceiver(connReceiver);
                    this.connReceiver = null;
                }
            } catch (Exception e) {

            }
        } else if (action == 3) {
            // Action 3 sends custom data on the pool.
            CustomSendTask customSendTask = new CustomSendTask(this);
            taskExecutor.submit(customSendTask);
            return;
        } else if (action == 4) {
            // Action 4 drains the ADR list first, and submits the flush task only when that
            // produced text.
            collectAdrData();
            if (!TextUtils.isEmpty(adrData)) {
                AdrFlushTask adrFlushTask = new AdrFlushTask(this);
                taskExecutor.submit(adrFlushTask);
            }
            return;
        } else if (action == 5) {
            ModuleFlushTask moduleFlushTask = new ModuleFlushTask(this);
            taskExecutor.submit(moduleFlushTask);
            return;
        }

        // Counters restart here, so both thresholds count from this report.
        this.perfCount = 0;
        this.customCount = 0;
        this.monitorState = action;

        final ReportAllTask reportAllTask = new ReportAllTask(this);

        taskExecutor.submit(reportAllTask);
    }

    /**
     * Each call appends a PerfData record to "perf_data". The 101st call since the last reset
     * clears the counter and posts message 5, which MessageHandler turns into handleAction(1).
     */
    public final void recordPerf(String perfName, String startTime,
            String costTime, String coctTimeMode, String custom) {
        perfCount++;

        String time = StatUtils.currentTime();
        PerfData perfData = new PerfData(time, perfName, startTime, costTime,
                coctTimeMode, custom);

        this.preferenceStore.add("perf_data", perfData.toString());
        // 性能数据缓存超过100条，主动上传
        if (perfCount > 100) {
            // 重置perfCount 数量
            perfCount = 0;
            messageHandler.sendEmptyMessage(5);
        }
    }

    public final void recordCustom(String eId, String label, Object value,
            boolean fromSevere, boolean flushImmediately) {

        // Only a switch value of 1 enables sampling; any other value drops the record with a debug
        // log.
        if (getSampleSetting().getSwitch() == 1) {
            int dataSample = new Random().nextInt(100);
            StringBuffer buffer = new StringBuffer(100);
            buffer.append("自定义数据采样率拦截:采样率=").append(getSampleSetting().getCustomSampleRate())
                    .append(" 当前随机数:").append(dataSample);
            LogUtil2.debug(buffer.toString());
            // The draw runs from 0 to 99, so a rate of 30 keeps about 30 in 100 records. Records
            // marked severe skip the draw.
            if (fromSevere || dataSample < getSampleSetting().getCustomSampleRate()) {
                String tm = StatUtils.currentTime();
                String body = formatCustomData(value, eId);
                // 自定义数据新计数，和 fst 的 count不是同一个
                customCount++;
                CustomData customData = new CustomData(tm, eId, label, body);
                // The append holds this object's monitor, the same one takeCustomData and
                // collectAndSend hold, so it never runs during their read and reset of the cache.
                synchronized (this) {
                    this.customDataCache = PreferenceStore
                            .appendCache("custom_data_cache", this.customDataCache,
                                    customData.toString());
                }
                // Flushes through handleAction(3) after more than 100 kept records, or at once
                // when the caller asks for it.
                if (customCount > 100 || flushImmediately) {
                    customCount = 0;
                    handleAction(3);
                }
            }
        } else {
            LogUtil2.debug("采样总开关为:" + getSampleSetting().getSwitch() + " 不采样自定义数据");
        }
    }

    /**
     * Keeps the latest record in acsData and also appends it to "acs_data"; it is skipped when the
     * sampling switch is not 1.
     */
    public final void recordColdLaunch(AppLaunchType type, String callback, long maxTime) {
        if (getSampleSetting().getSwitch() == 1) {
            final String time = StatUtils.currentTime();
            ColdLaunchData launch = new ColdLaunchData(time, callback, maxTime, type);
            acsData = launch.toString();
            this.preferenceStore.add("acs_data", acsData);
        } else {
            LogUtil2.debug("采样总开关为:" + getSampleSetting().getSwitch() + " 不采样冷启动数据");
        }
    }

    public final void setAppKey(String appKey) {
        LogUtil2.debug("appKey--called:" + appKey);
        this.appKey = appKey;
    }

    public static void setDebug(boolean isDebug) {
        LogUtil2.debugEnabled = isDebug;
    }

    public final void onResume(Context ctx) {
        LogUtil2.debug("Static---onResume---start--");

        String activityName = getActivityName(ctx);

        // Every resume logs the page, even when a session is already running.
        this.resumeBuilder.setLength(0);
        resumeBuilder.append(StatUtils.currentTimeTag()).append("@").append(activityName);
        recentPages.offer(resumeBuilder.toString());
        resumeBuilder.setLength(0);

        boolean mustUpload = false;

        // The first resume stamps resumeKey, notifies GlobalContext and starts frame monitoring.
        // It also writes a new session ID when more than 30 seconds have passed since
        // lastResumeTime, which forces a launch report further down.
        if (firstResume) {
            resumeKey = StatUtils.currentTime();
            firstResume = false;

            GlobalContext.Resume();
            if (System.currentTimeMillis() - lastResumeTime > 30 * 1000) {
                mustUpload = true;
                long nowTime = System.currentTimeMillis();
                // The session ID is the current epoch milliseconds as text.
                String sid = String.valueOf(nowTime);
                LogUtil2.debug("setSessionID--called:" + sid);
                this.preferenceStore.put("sessionID", sid);
            }

            // 开启帧率监听
            CloudytraceFpsStateMonitor.getInstance().start();
        }

        // A running session stops here, so the user-type check, sampler, listeners and sends run
        // once per session.
        if (!TextUtils.isEmpty(sessionStartId)) {
            return;
        }
        // The user type comes from a version name kept in system settings under the package name.
        // A first run with no stored name gives N, a matching name F and a different one S. Later
        // runs give U when the version changed, rewriting the stored name, and "-" when it did
        // not. Any exception, such as a refused settings write, is swallowed.
        boolean isFirstIn = preferenceStore.getFlag("isFirstIn");
        try {
            String packageName = this.context.getPackageName();
            // 从系统设置中读取上次记录的版本号
            String tmpUUID = Settings.System.getString(
                    context.getContentResolver(), packageName);
            if (isFirstIn) {
                preferenceStore.clearFlag("isFirstIn");
                if (tmpUUID == null || tmpUUID.length() == 0) {
                    // 系统设置中无记录
                    preferenceStore.put("userType", "N");
                } else {
                    if (tmpUUID.equals(AppUtils.getVersionName(this.context))) {
                        // 记录与当前版本一致
                        preferenceStore.put("userType", "F");
                    } else {
                        // 记录与当前版本不一致
                        preferenceStore.put("userType", "S");
                    }
                }

                // 记录当前版本号
                Settings.System.putString(context.getContentResolver(),
                        packageName, AppUtils.getVersionName(this.context));
            } else {
                String nowUUID = AppUtils.getVersionName(this.context);
                if (!nowUUID.equals(tmpUUID)) {
                    // 版本号发生变化
                    preferenceStore.put("userType", "U");
                    Settings.System.putString(context.getContentResolver(),
                            packageName, AppUtils.getVersionName(this.context));
                } else {
                    // 版本号未变化
                    preferenceStore.put("userType", "-");
                }
            }

        } catch (Exception e) {
        }

        resumeKey = StatUtils.currentTime();

        // 获取联网方式
        connectType = DeviceUtils2.getConnectType(this.context);

        // A launch report needs a connection and either the first session since start or the
        // 30-second gap found above.
        if (!ConnectTypes.NONE.equals(connectType)) {
            if (sessionCount == 0 || mustUpload) {
                LaunchReportTask report = new LaunchReportTask(this);
                taskExecutor.submit(report);
            }
        }
        // running must be true before the new sampler starts, or its loop ends at once. A fresh
        // thread is created for each session.
        running = true;

        cpuThread = new CpuSampleThread(this);
        cpuThread.setName("getCPURateThread");
        cpuThread.setUncaughtExceptionHandler(new ThreadErrorHandler());
        cpuThread.start();

        TelephonyManager tm = getTelephonyManager();
        // Registered for signal strengths here; handleAction(2) unregisters it.
        phoneStateListener = new SignalStrengthListener(this);

        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);

            // The receiver object is reused. handleAction(2) unregisters it and sets the field to
            // null, so the next session builds a new one.
            if (this.connReceiver == null) {
                this.connReceiver = new ConnBroadcastReceiver(this);
            }
            this.context.registerReceiver(connReceiver, filter);
        } catch (Exception e) {
        }

        if (StatUtils.shouldPreload()) {
            PreloadTask task = new PreloadTask(this);
            taskExecutor.submit(task);
        }

        StatUtils.update();

        RefreshTask task = new RefreshTask(this);
        taskExecutor.submit(task);

        // 发送缓存数据，延迟5秒的消息用于标记启动时已触发发送
        if (sessionCount != 0) {
            messageHandler.sendEmptyMessageDelayed(15, 5000);
            enqueueSenders();
            messageHandler.sendEmptyMessage(1);
        }

        // sessionCount goes from 0 to 1 only here and stays 1 until start resets it.
        sessionStartId = StatUtils.currentTime();
        if (sessionCount == 0) {
            sessionCount++;
        }
    }

    /**
     * 提交任务到线程池
     * 
     * @param isSingle 是否采用单线程池
     */
    void submitTask(SendQueueTask task, boolean isSingle) {
        // A task is submitted only when its queue has data and canSend allows sending. Otherwise
        // nothing runs and the queued data waits for a later call.
        if (preferenceStore.hasQueue(task.getQueueKey())) {
            if (canSend()) {
                if (isSingle) {
                    singleExecutor.submit(task);
                } else {
                    taskExecutor.submit(task);
                }
            }
        }
    }

    final void enqueueSenders() {
        // Builds one sender per queue with the current url and server config, all on the main pool
        // through submitTask. The log-file queue is not among them; message 14 sends it.
        SysSender sysSender = new SysSender(preferenceStore, getUrl(),
                getServerConfig());
        submitTask(sysSender, false);

        CrashQueueTask crashQueueTask = new CrashQueueTask(preferenceStore,
                getUrl(), getServerConfig());
        submitTask(crashQueueTask, false);

        CustomQueueTask customQueueTask = new CustomQueueTask(preferenceStore,
                getUrl(), getServerConfig());
        submitTask(customQueueTask, false);

        DnsQueueTask dnsQueueTask = new DnsQueueTask(preferenceStore, getUrl(),
                getServerConfig());
        submitTask(dnsQueueTask, false);

        WebViewSender webViewSender = new WebViewSender(preferenceStore,
                getUrl(), getServerConfig());
        submitTask(webViewSender, false);

        JsQueueTask jsQueueTask = new JsQueueTask(preferenceStore, getUrl(),
                getServerConfig());
        submitTask(jsQueueTask, false);

        AnrQueueTask anrQueueTask = new AnrQueueTask(preferenceStore, getUrl(),
                getServerConfig());
        submitTask(anrQueueTask, false);

        CodePerfQueueTask codePerfQueueTask = new CodePerfQueueTask(
                preferenceStore, getUrl(), getServerConfig());
        submitTask(codePerfQueueTask, false);

        SocketSender socketSender = new SocketSender(preferenceStore, getUrl(),
                getServerConfig());
        submitTask(socketSender, false);

        SlowPerfSender slowPerfSender = new SlowPerfSender(preferenceStore,
                getUrl(), getServerConfig());
        submitTask(slowPerfSender, false);

        AdrQueueTask adrQueueTask = new AdrQueueTask(preferenceStore, getUrl(),
                getServerConfig());
        submitTask(adrQueueTask, false);

        AcsQueueTask acsQueueTask = new AcsQueueTask(preferenceStore, getUrl(),
                getServerConfig());
        submitTask(acsQueueTask, false);
    }

    public final void onPause(final Context ctx) {
        LogUtil2.debug("Static---onPause---start--");
        // PauseTask runs 1500 ms later on the main looper instead of inside this call.
        new Handler(ctx.getMainLooper()).postDelayed(new PauseTask(this),
                1500L);
        LogUtil2.debug("Static---onPause---end--");
    }

    public final Context getContext() {
        return context;
    }

    public final PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    private TelephonyManager getTelephonyManager() {
        // Fetched lazily, because context is only set by start.
        if (this.telephonyManager == null) {
            this.telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
        return this.telephonyManager;
    }

    public final PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        // The package manager is cached on first use. NameNotFoundException reaches the caller.
        return packageManager.getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES);
    }

    private static String getActivityName(final Object activity) {
        String result = "";
        try {
            // getCanonicalName returns null for anonymous and local classes, which then shows as
            // "null" in the page record.
            result = activity.getClass().getCanonicalName();
        } catch (Exception e) {
            LogUtil2.debug("getActivityNamegetActivityNamegetActivityName");
        }
        return result;
    }

    public final String moduleStart(final String moduleName,
            final String requestUrl) {
        String id = null;
        if (getSampleSetting().getSwitch() == 1) {
            // The returned UUID names this record for later setModuleInitTime calls; the method
            // returns null when sampling is off. The request URL is escaped before it is stored.
            id = UUID.randomUUID().toString();
            ModuleData start = new ModuleData(moduleName,
                    StatUtils.escape(requestUrl),
                    System.currentTimeMillis(), id);
            moduleStore.add(start);
            LogUtil2.debug("moduleStart moduleName:" + moduleName + " requestURL:"
                    + requestUrl + " " + moduleStore.size());
        } else {
            LogUtil2.debug("采样总开关为:" + getSampleSetting().getSwitch() + " 不采样模块启动数据");
        }
        return id;
    }

    public final void setModuleInitTime(final ModuleDataType moduleDataType,
            final String id) {
        if (getSampleSetting().getSwitch() == 1) {
            // Looks up the open record with an id-only probe; when no record matches, the call
            // does nothing.
            final ModuleData fstData = moduleStore.find(new ModuleData(id));
            LogUtil2.debug("setModuleInitTimeData dataType:" + moduleDataType
                    + " id:" + id + " fstData:" + fstData);
            if (fstData != null) {

                // Each phase stamps the current time, so a repeated phase overwrites the earlier
                // stamp.
                switch (moduleDataType) {
                case httpStart: {
                    fstData.setHttpStart(System.currentTimeMillis());
                    break;
                }
                case httpEnd: {
                    fstData.setHttpEnd(System.currentTimeMillis());
                    break;
                }
                case jsonStart: {
                    fstData.setJsonStart(System.currentTimeMillis());
                    break;
                }
                case jsonEnd: {
                    fstData.setJsonEnd(System.currentTimeMillis());
                    break;
                }
                case viewStart: {
                    fstData.setViewStart(System.currentTimeMillis());
                    break;
                }
                case viewEnd: {
                    fstData.setViewEnd(System.currentTimeMillis());
                    break;
                }
                case moduleEnd: {
                    // moduleEnd closes the record. Unless it is discarded, it is appended to the
                    // module cache and counted, and more than 100 such records trigger
                    // handleAction(5). In every case the record leaves moduleStore.
                    fstData.setModuleEnd(System.currentTimeMillis());
                    if (!fstData.isDiscarded()) {
                        moduleInvalidCount++;
                        this.moduleDataCache = PreferenceStore
                                .appendCache("fst_data_cache", this.moduleDataCache,
                                        fstData.toString());
                        LogUtil2.debug("moduleEnd Invalid size:"
                                + moduleInvalidCount + "fstDataCache:"
                                + moduleDataCache);
                        if (moduleInvalidCount > 100) {
                            moduleInvalidCount = 0;
                            handleAction(5);
                        }
                    }
                    moduleStore.remove(fstData);
                    break;
                }
                default:
                    break;
                }
            }
        } else {
            LogUtil2.debug("采样总开关为:" + getSampleSetting().getSwitch() + " 不采样模块启动数据");
        }
    }

    /**
     * 上传日志文件：立即上传或随机延迟上传
     */
    public final boolean uploadLogFile(final String logPath, final Object map,
            final boolean isSample, final boolean isSendImmediately, final boolean isDeleteLogSourceFile) {
        LogUtil2.debug("uploadLogFile:logPath:" + logPath + " isSample:"
                + isSample + " isSendImmediately:" + isSendImmediately + " isDeleteLogSourceFile:"
                + isDeleteLogSourceFile);
        boolean result = true;

        try {
            Map<String, String> sysMap = getSysData().toMap();
            String json;
            // System fields are merged into the caller's HashMap itself and overwrite keys that
            // are equal; any other map type is ignored and only system fields are sent.
            if (map != null && map instanceof HashMap) {
                HashMap<String, String> hashMap = (HashMap<String, String>) map;
                hashMap.putAll(sysMap);
                json = JsonUtils.toJson(hashMap);
            } else {
                json = JsonUtils.toJson(sysMap);
            }

            LogUtil2.debug("解析传入的map参数，并转化成json:" + json);

            LogFileData fileData = new LogFileData(StatUtils.currentTime(), logPath, json,
                    isSendImmediately, isDeleteLogSourceFile);
            // The request is first queued under "sendQueueLogFile", and LogFileSender later reads
            // it from that queue.
            saveDataToFile(fileData.toString(), "sendQueueLogFile");
            if (isSendImmediately) {
                submitTask(new LogFileSender(preferenceStore, getUrl(),
                        getServerConfig()), true);
            } else {
                // A deferred upload picks a random delay under 60 seconds. scheduleLogSend
                // replaces any pending send, so several calls end in one send at the last delay
                // picked.
                scheduleLogSend(new Random().nextInt(60 * 1000));
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }

        return result;
    }

    /**
     * 延迟调度日志发送
     */
    void scheduleLogSend(int delay) {
        Message message = Message.obtain(messageHandler, 14, null);
        // Removing pending 14s first keeps at most one log send scheduled. A later call replaces
        // the earlier timing; for example, a 60 s request after a 10 s one pushes the send back.
        messageHandler.removeMessages(14);
        messageHandler.sendMessageDelayed(message, delay);
    }

    /**
     * 获取日志采样的配置信息
     */
    public final String getSettingValue() {
        return getSampleSetting().getLogSetting();
    }

    /**
     * 判断当前用户是被正常采样的
     * 
     * @return true 采集，false 不采集
     */
    public final boolean isNormalLogSampled() {
        boolean result = false;
        // Any positive rate counts as sampled. No draw is made against the rate, so 1 and 100
        // behave the same.
        if (getSampleSetting().getNormalLogRate() > 0) {
            result = true;
        }
        LogUtil2.debug(("日志非急时采样率" + getSampleSetting().getNormalLogRate() + " result:")
                + (result ? "采集" : "不采"));
        return result;
    }

    /**
     * 判断当前用户是被紧急采样的
     * 
     * @return true 采集，false 不采集
     */
    public final boolean isUrgentLogSampled() {
        boolean result = false;
        // Same rule for urgent logs: any positive rate means sampled.
        if (getSampleSetting().getUrgentLogRate() > 0) {
            result = true;
        }
        LogUtil2.debug(("日志急时采样率" + getSampleSetting().getUrgentLogRate() + " result:")
                + (result ? "采集" : "不采"));
        return result;
    }

    /**
     * Same averaging as the end-of-session path in handleAction(2), but the samples are only
     * copied, not cleared, so a crash record does not use them up.
     */
    private RunData buildRunData(String time) {
        List<RunData> runDataCopy;
        synchronized (runDataList) {
            runDataCopy = new ArrayList<RunData>(runDataList);
        }
        RunData runData = new RunData();
        if (runDataCopy.size() == 0) {
            runData.setStartTime(time);
            runData.setEndTime(time);
            runData.setSessionId(sessionStartId);

            runData.getMetrics().setTotalCpu(0F);
            runData.getMetrics().setCpuRate(0F);
            runData.getMetrics().setMemoryInfo("");
            runData.getMetrics().setAppMemory(0F);
        } else {
            float totalCpuSum = 0;
            float cpuRateSum = 0;
            float memorySum = 0;
            String memoryInfo = "";
            for (RunData rTmp : runDataCopy) {
                totalCpuSum += rTmp.getMetrics().getTotalCpu();
                cpuRateSum += rTmp.getMetrics().getCpuRate();
                memorySum += rTmp.getMetrics().getAppMemory();
                memoryInfo = rTmp.getMetrics().getMemoryInfo();
            }
            int size = runDataCopy.size();
            runData.setStartTime(time);
            runData.setEndTime(time);
            runData.setSessionId(sessionStartId);

            runData.getMetrics().setTotalCpu(totalCpuSum / size);
            runData.getMetrics().setCpuRate(cpuRateSum / size);
            runData.getMetrics().setMemoryInfo(memoryInfo);
            runData.getMetrics().setAppMemory(memorySum / size);
        }
        return runData;
    }

    /**
     * Type letters for custom map values: String S, Boolean B, Calendar T, Number D, and S for
     * anything else, null included.
     */
    private static String getTypeTag(Object vs) {
        String tmpTag = "S";
        if (vs instanceof String) {
            tmpTag = "S";
        } else if (vs instanceof Boolean) {
            tmpTag = "B";
        } else if (vs instanceof Calendar) {
            tmpTag = "T";
        } else if (vs instanceof Number) {
            tmpTag = "D";
        }
        return tmpTag;
    }

    /**
     * SDK遗留数据存储
     */
    final void saveMonitorDataToFile() {
        LogUtil2.debug("--saveMonitorDataToFile--");
        // Writes only when the time, run, http or perf data is non-empty. Sections are name:value
        // pairs joined by "!@!", such as "sys_data:S!@!run_data:R", and a null field is written as
        // "null".
        if (!TextUtils.isEmpty(timeData) || !TextUtils.isEmpty(runData)
                || !TextUtils.isEmpty(httpData)
                || !TextUtils.isEmpty(perfData)) {
            StringBuffer objectData = new StringBuffer(200);
            objectData.append("sys_data:").append(sysData).append("!@!")
                    .append("run_data:").append(runData).append("!@!")
                    .append("http_data:").append(httpData).append("!@!")
                    .append("perf_data:").append(perfData).append("!@!")
                    .append("time_data:").append(timeData);
            saveToStore(objectData.toString(), "sendQueuesys");
        }
    }

    /**
     * Socket数据存储
     */
    final void saveSocketDataToFile() {
        LogUtil2.debug("--saveSocketDataToFile--");
        // Same layout for the four socket kinds; nothing is queued when all of them are empty.
        if (!TextUtils.isEmpty(socketBasicData)
                || !TextUtils.isEmpty(socketRwData)
                || !TextUtils.isEmpty(socketExceptionData)
                || !TextUtils.isEmpty(socketTimeData)) {
            StringBuffer objectData = new StringBuffer(200);
            objectData.append("sys_data:").append(sysData).append("!@!")
                    .append("socket_data_basic:").append(socketBasicData)
                    .append("!@!").append("socket_data_rw:")
                    .append(socketRwData).append("!@!")
                    .append("socket_data_exception:").append(socketExceptionData)
                    .append("!@!").append("socket_data_time:")
                    .append(socketTimeData);
            saveToStore(objectData.toString(), "sendQueueSocket");
        }
    }

    /**
     * 将数据连同系统信息存入发送队列
     * 
     * @param typeData
     *            数据内容
     * @param typeKey
     *            队列名称
     */
    final void saveDataToFile(String typeData, String typeKey) {
        LogUtil2.debug("--saveDataToFile--：" + typeKey + " typeData:" + typeData);
        // System data is built on first need and reused for later queue entries.
        if (TextUtils.isEmpty(sysData)) {
            sysData = getSysDataString();
        }
        if (!TextUtils.isEmpty(typeData)) {
            // "sendQueuesys" is skipped here, since saveMonitorDataToFile writes that queue with
            // its own layout; empty data adds nothing. For example, key "sendQueuecrash" with data
            // D queues "sys_data:S!@!sendQueuecrash:D".
            if (!("sendQueuesys".equals(typeKey))) {
                StringBuffer customData = new StringBuffer(200);
                customData.append("sys_data:").append(sysData).append("!@!")
                        .append(typeKey).append(":").append(typeData);
                saveToStore(customData.toString(), typeKey);
            }
        }
    }

    private void saveToStore(String typeData, String typeKey) {
        preferenceStore.enqueue(typeKey, typeData);

    }

    /**
     * 收集缓存的监控数据并发送
     */
    protected final synchronized void collectAndSend() {

        LogUtil2.debug("sending data ...");

        // Holds this object's monitor for the whole collection, so the custom snapshot and the
        // later reset are not split by a recordCustom append. System data is rebuilt from the
        // store on every call.
        sysData = getSysDataString();

        // Store-backed kinds are read as whole strings. List-backed kinds are drained from shared
        // lists and also appended to their store keys.
        crashData = this.preferenceStore.get("crash_data");

        perfData = this.preferenceStore.get("perf_data");
        timeData = this.preferenceStore.get("time_data");

        runData = this.preferenceStore.get("run_data");
        acsData = this.preferenceStore.get("acs_data");

        // 获取http缓存数据
        httpData = collectHttpData();

        // Snapshots of the in-memory caches for the send tasks. The custom cache is cleared
        // further down by resetCustomState, while the module cache stays until dropModuleData
        // removes what was sent.
        customDataSnapshot = this.customDataCache;

        moduleDataSnapshot = this.moduleDataCache;

        // 获取dns缓存数据
        dnsData = this.preferenceStore.get("dns_data");

        collectWebViewData();
        collectJsErrors();

        // The static lists are copied and cleared under their own lock, and the copy is joined
        // into one string.
        List codePerfList;
        synchronized (SNInstrumentation.mCodePerfList) {
            codePerfList = new ArrayList(SNInstrumentation.mCodePerfList);
            SNInstrumentation.mCodePerfList.clear();
        }
        codePerfData = StatUtils.join(codePerfList);
        this.preferenceStore.add("code_perf_data", codePerfData);

        collectSocketData();

        List slowPerfList;
        synchronized (TraceMachine.mTraceList) {
            slowPerfList = new ArrayList(TraceMachine.mTraceList);
            TraceMachine.mTraceList.clear();
        }
        slowPerfData = StatUtils.join(slowPerfList);
        this.preferenceStore.add("slow_perf_data", slowPerfData);

        collectAdrData();

        LogUtil2.debug("MonitorData---getMonitorData succese:");
        // Each ANR is appended with a leading "#@#" and the first separator is then deleted, so
        // [a, b] becomes "a#@#b".
        if (anrList.size() != 0) {
            StringBuffer buffer = new StringBuffer();
            List<AnrData> runDataCopy;
            synchronized (anrList) {
                runDataCopy = new ArrayList<AnrData>(anrList);
                anrList.clear();
            }
            for (AnrData e : runDataCopy) {
                buffer.append("#@#").append(e.toString());
            }
            if (buffer.length() > "#@#".length()) {
                buffer.delete(0, "#@#".length());
            }
            // The first ANR's content up to its first newline becomes the anrTag; for example,
            // content "X\nY" gives tag "X".
            if(!runDataCopy.isEmpty()){
                String temp = runDataCopy.get(0).getContent();
                int nl = temp.indexOf('\n');
                this.preferenceStore.putTag("anrTag", nl < 0 ? temp : temp.substring(0, nl));
            }
            // Set only when there were ANRs; otherwise the earlier value stays until
            // clearSavedData clears it.
            anrData = buffer.toString();
        }
        connectType = DeviceUtils2.getConnectType(this.context);
        // With no connection, or when canSend refuses on mobile data with the Wi-Fi-only setting
        // on, everything moves into send queues. Otherwise one task per non-empty kind reads its
        // snapshot field. The custom cache is reset in every case.
        if (ConnectTypes.NONE.equals(connectType)) {
            // 无网络时转存已缓存的数据
            clearSavedData();
            // 重置自定义数据。
            resetCustomState();
        } else {
            if (canSend()) {
                // The system data task is always submitted when sending is possible; the other
                // kinds each need non-empty data.
                final SysDataSendTask sysDataSendTask = new SysDataSendTask(this);
                taskExecutor.submit(sysDataSendTask);

                if (!TextUtils.isEmpty(crashData)) {
                    final CrashSendTask crashSendTask = new CrashSendTask(this);
                    taskExecutor.submit(crashSendTask);
                }

                if (!TextUtils.isEmpty(dnsData)) {
                    final DnsSendTask task = new DnsSendTask(this);
                    taskExecutor.submit(task);
                }

                if (!TextUtils.isEmpty(customDataSnapshot)) {
                    final CustomCacheSendTask task = new CustomCacheSendTask(this);
                    taskExecutor.submit(task);
                }

                if (!TextUtils.isEmpty(jsErrorData)) {
                    JsSendTask task = new JsSendTask(this);
                    taskExecutor.submit(task);
                }

                if (!TextUtils.isEmpty(webViewData)) {
                    WebViewSendTask task = new WebViewSendTask(this);
                    taskExecutor.submit(task);
                }

                if (!TextUtils.isEmpty(anrData)) {
                    AnrSendTask task = new AnrSendTask(this);
                    taskExecutor.submit(task);
                }

                if (!TextUtils.isEmpty(codePerfData)) {
                    CodePerfSendTask task = new CodePerfSendTask(this);
                    taskExecutor.execute(task);
                }

                if (!TextUtils.isEmpty(acsData)) {
                    AcsSendTask task = new AcsSendTask(this);
                    taskExecutor.execute(task);
                }

                if (!TextUtils.isEmpty(moduleDataSnapshot)) {
                    ModuleSnapshotSendTask task = new ModuleSnapshotSendTask(this);
                    taskExecutor.execute(task);
                }

                if (!TextUtils.isEmpty(socketBasicData)
                        || !TextUtils.isEmpty(socketRwData)
                        || !TextUtils.isEmpty(socketExceptionData)
                        || !TextUtils.isEmpty(socketTimeData)) {
                    SocketSendTask task = new SocketSendTask(this);
                    taskExecutor.submit(task);
                }

                if (!TextUtils.isEmpty(slowPerfData)) {
                    SlowPerfSendTask task = new SlowPerfSendTask(this);
                    taskExecutor.execute(task);
                }

                if (!TextUtils.isEmpty(adrData)) {
                    final AdrSendTask adrSendTask = new AdrSendTask(this);
                    taskExecutor.execute(adrSendTask);
                }
            } else {
                // 转存已缓存的数据
                clearSavedData();
            }

            // 重置自定义数据。
            resetCustomState();
        }
    }

    /**
     * 将已缓存的数据转存到发送队列并清除缓存
     */
    private void clearSavedData() {
        Context context = this.context;
        // Each kind is queued before its store key is removed, so data is never deleted before it
        // is queued.
        this.saveMonitorDataToFile();
        LogUtil2.debug("--deletesaveddata-run_data-");
        this.preferenceStore.remove("run_data");
        this.preferenceStore.remove("perf_data");
        this.preferenceStore.remove("http_data");
        this.preferenceStore.remove("time_data");

        saveDataToFile(crashData, "sendQueuecrash");
        this.preferenceStore.remove("crash_data");

        saveDataToFile(dnsData, "sendQueuedns");
        this.preferenceStore.remove("dns_data");

        saveDataToFile(customDataSnapshot, "sendQueuecus");
        LogUtil2.debug("--deletesaveddata-custom_data-");
        // The custom cache is emptied in memory here; the store key is removed by takeCustomData.
        this.customDataCache = "";

        saveDataToFile(webViewData, "sendQueueWebView");
        this.preferenceStore.remove("webviewData");

        saveDataToFile(jsErrorData, "sendQueueJs");
        this.preferenceStore.remove("jsError");

        saveDataToFile(anrData, "sendQueueAnr");
        this.anrData = null;

        saveDataToFile(codePerfData,"sendQueueCodePerf");
        this.preferenceStore.remove("code_perf_data");

        // SOCKET数据保存
        saveSocketDataToFile();
        this.preferenceStore.remove("socket_data_basic");
        this.preferenceStore.remove("socket_data_rw");
        this.preferenceStore.remove("socket_data_exception");
        this.preferenceStore.remove("socket_data_time");

        saveDataToFile(slowPerfData,"sendQueueSlowPerf");

        saveDataToFile(adrData,"sendQueueAdr");

        saveDataToFile(acsData,"sendQueueAcs");
        this.preferenceStore.remove("acs_data");
    }

    /** 获取本地系统信息 */
    public final SysData getSysData() {

        // Most fields come from values that initDeviceInfo, the location handler and the setters
        // stored, so they are empty until those have run.
        final String appKey = this.preferenceStore
                .get("appKey");

        final String versionName = this.preferenceStore
                .get("versionName");

        final String saCellPhoneType = this.preferenceStore
                .get("sacellPhoneType");

        final String factory = this.preferenceStore
                .get("factory");

        final String sdk = this.preferenceStore
                .get("SDK");
        final String model = this.preferenceStore
                .get("model");
        final String deviceId = this.preferenceStore
                .get("deviceID");
        final String ip = this.preferenceStore
                .get("ip");
        final String userId = this.preferenceStore
                .get("userId");

        String province = this.preferenceStore
                .get("province");

        String city = this.preferenceStore
                .get("city");
        // Only the part of the stored city before the first "*" is kept; for example, "A*B"
        // becomes "A".
        if (city != null && city.length() > 0) {
            String[] cs = city.split("\\*");
            if (cs != null && cs.length > 0) {
                city = cs[0];
            }
        }

        final String styCode = this.preferenceStore
                .get("locationcode");
        final String connectType = this.preferenceStore
                .get("connectType");

        final String providersName = this.preferenceStore
                .get("providersName");

        final String channel = this.preferenceStore
                .get("channel");

        final String resolution = this.preferenceStore
                .get("resolution");

        final String packageName = this.preferenceStore
                .get("packageName");

        // Besides the stored values, the record carries the root flag, the package name as pid,
        // Build.DISPLAY as rom, the first-run flag as "1" or "0" and the API level as remark.
        String isroot = AppUtils.getRootFlag(context);
        String pid = context.getPackageName(); // 包名
        String rom = Build.DISPLAY; // 版本

        // 0,表示否；1,表示是。
        String isFristIN = LaunchFlags.isFirstIn() ? "1" : "0";
        String remark = String.valueOf(Build.VERSION.SDK_INT); // 系统API级别

        SysData sysData = new SysData(appKey, versionName, saCellPhoneType,
                factory, sdk, model, deviceId, ip, province, city, connectType,
                providersName, userId, channel, sdkVersion, styCode,
                resolution, packageName, isroot, pid, rom, isFristIN,
                remark);
        return sysData;
    }

    /**
     * 系统采集数据
     */
    final String getSysDataString() {
        SysData data = getSysData();
        if (data != null) {
            return data.toString();
        }
        return null;
    }

    /**
     * 收集js错误日志
     */
    private String collectJsErrors() {
        List jsErrList;
        // The shared list is copied and cleared while holding its own lock, so producers can keep
        // adding; the joined copy is also appended to "jsError".
        synchronized (SNInstrumentation.mJsErrorList) {
            jsErrList = new ArrayList(SNInstrumentation.mJsErrorList);
            SNInstrumentation.mJsErrorList.clear();
        }
        jsErrorData = StatUtils.join(jsErrList);
        preferenceStore.add("jsError", jsErrorData);
        return jsErrorData;
    }

    /**
     * 收集Adr错误日志
     */
    private void collectAdrData() {
        List adrList;
        // Same drain-then-join as the other shared lists; the text goes to "adr_data" and to
        // adrData.
        synchronized (TraceMachine.mAdrList) {
            adrList = new ArrayList(TraceMachine.mAdrList);
            TraceMachine.mAdrList.clear();
        }
        adrData = StatUtils.join(adrList);
        preferenceStore.add("adr_data", adrData);
    }

    /**
     * 收集Socket数据
     */
    private void collectSocketData() {
        List<SocketData> socketList; // 备份Socket监听数据表

        synchronized (SNInstrumentation.mSocketList) {
            socketList = new ArrayList<SocketData>(SNInstrumentation.mSocketList);
            SNInstrumentation.mSocketList.clear();
        }

        // 统计数据，放到不同的List中
        List<SocketData> socketBasic = new ArrayList<SocketData>();
        List<SocketData> socketRw = new ArrayList<SocketData>();
        List<SocketData> socketException = new ArrayList<SocketData>();
        List<SocketData> socketTime = new ArrayList<SocketData>();

        // Each record goes into the first matching subtype list; a record of none of the four
        // types is dropped.
        for (SocketData data : socketList) {
            if (data instanceof SocketBasicData) {
                socketBasic.add(data);
            } else if (data instanceof SocketRwData) {
                socketRw.add(data);
            } else if (data instanceof SocketExceptionData) {
                socketException.add(data);
            } else if (data instanceof SocketTimeData) {
                socketTime.add(data);
            }
        }

        socketBasicData = StatUtils.join(socketBasic);
        socketRwData = StatUtils.join(socketRw);
        socketExceptionData = StatUtils.join(socketException);
        socketTimeData = StatUtils.join(socketTime);

        preferenceStore.add("socket_data_basic", socketBasicData);
        preferenceStore.add("socket_data_rw", socketRwData);
        preferenceStore.add("socket_data_exception", socketExceptionData);
        preferenceStore.add("socket_data_time", socketTimeData);
    }

    /**
     * 收集WebView错误日志
     */
    private String collectWebViewData() {
        List webViewList;
        // Drains WebView records the same way and appends the joined text to "webviewData".
        synchronized (SNInstrumentation.mWebViewInfoList) {
            webViewList = new ArrayList(SNInstrumentation.mWebViewInfoList);
            SNInstrumentation.mWebViewInfoList.clear();
        }
        webViewData = StatUtils.join(webViewList);
        preferenceStore.add("webviewData", webViewData);
        return webViewData;
    }

    /**
     * 收集Http数据
     */
    private String collectHttpData() {
        List h1; // 备份Http监听数据表

        synchronized (SNInstrumentation.mHttpInfoList) {
            h1 = new ArrayList(SNInstrumentation.mHttpInfoList);
            SNInstrumentation.mHttpInfoList.clear();
        }

        List h2; // 备份Http监听数据表

        synchronized (SNInstrumentation.mRHttpInfoList) {
            h2 = new ArrayList(SNInstrumentation.mRHttpInfoList);
            SNInstrumentation.mRHttpInfoList.clear();
        }
        httpData = "";
        String httpData1 = StatUtils.join(h1);
        String httpData2 = StatUtils.join(h2);
        // The two HTTP lists are joined with "#@#" only when both are non-empty, so "a" and "b"
        // give "a#@#b". A single non-empty one is used alone, and none gives "".
        if (!TextUtils.isEmpty(httpData1) && !TextUtils.isEmpty(httpData2)) {
            httpData = httpData1 + "#@#" + httpData2;
        } else if (!TextUtils.isEmpty(httpData1)) {
            httpData = httpData1;
        } else if (!TextUtils.isEmpty(httpData2)) {
            httpData = httpData2;
        }
        this.preferenceStore.add("http_data", httpData);
        return httpData;
    }

    /**
     * Takes the custom records waiting for a send; the cache starts empty again.
     */
    final synchronized String takeCustomData() {
        String data = customDataCache;
        customDataCache = "";
        // The stored copy is removed along with the in-memory one, so the taken records are not
        // read back.
        preferenceStore.remove("custom_data_cache");
        return data;
    }

    /**
     * Drops module timings that have been sent: the sent text is the start of the cache, and
     * whatever was added after it stays.
     */
    final synchronized void dropModuleData(String sent) {
        // Nothing is dropped unless the cache still starts with exactly the sent text. For
        // example, cache "a#@#b#@#c" with sent "a#@#b" leaves "c" in memory and in the store.
        if (TextUtils.isEmpty(sent) || moduleDataCache == null || !moduleDataCache.startsWith(sent)) {
            return;
        }
        String rest = moduleDataCache.substring(sent.length());
        if (rest.startsWith("#@#")) {
            rest = rest.substring(3);
        }
        moduleDataCache = rest;
        preferenceStore.put("fst_data_cache", rest);
    }

    /**
     * 重置自定义数据。
     */
    private void resetCustomState() {
        customDataCache = "";
        // Only an end-of-session report (state 2) clears sessionStartId, which lets the next
        // onResume open a new session.
        if (this.monitorState == 2) {
            sessionStartId = "";
        }
    }

    /**
     * 获取采集栈信息
     * 
     * @return 采集栈信息数组 sourcePage、currentPage
     */
    public final String[] getRecentPages() {
        String[] pages = { "", "" };
        StringBuffer pageStr = new StringBuffer();
        if (!recentPages.isEmpty()) {
            // Parses the snapshot's printed form "[p1, p2, p3]": the leading bracket is dropped,
            // the text is split on ", " and the last element loses its closing bracket. The result
            // is pages[0] = "p1;p2;p3" and pages[1] = "p3".
            String[] list = recentPages.snapshot().toString().substring(1)
                    .split("\\, ");
            if (null != list && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    if (i == list.length - 1) {
                        list[i] = list[i].substring(0, list[i].length() - 1);
                        pages[1] = list[i];
                    }
                    pageStr.append(";").append(list[i]);
                }
            }
            pages[0] = pageStr.toString().substring(1);
        }
        return pages;
    }

    /**
     * 封装崩溃数据
     */
    public final String buildCrashData(String ctime) {
        // A null or empty input is returned unchanged; any other input is replaced by the full
        // crash record text.
        if (ctime != null && !ctime.equals("")) {
            CrashData crashData = new CrashData();

            String[] rs = getRecentPages();

            crashData.setSourcePages(rs[0]);
            crashData.setCurrentPage(rs[1]);
            // Input is expected as "time|info|stack". Any other number of parts, for example a
            // stack that itself contains "|", leaves those three fields unset.
            String[] strCTime = ctime.split("\\|");
            if (strCTime.length == 3) {
                crashData.setCrashTime(strCTime[0]);
                crashData.setCrashInfo(strCTime[1]);
                crashData.setCrashStack(strCTime[2]);
            }

            // 获取参数
            String[] sinfo = DeviceUtils2.getDeviceInfo(context);
            this.deviceInfoA = sinfo[0];
            this.deviceInfoB = sinfo[1];
            RunData runData = buildRunData(StatUtils.currentTime());
            // The run record's text is split on "|", and its fourth field becomes runInfo when
            // present.
            String[] timeStr = runData.toString().split("\\|");
            crashData.setSessionId(sessionStartId);
            if (timeStr != null && timeStr.length > 0) {
                if (timeStr.length > 3) {
                    crashData.setRunInfo(timeStr[3]);
                    // 应用cpu使用率
                    crashData.setCpuUsage(String.valueOf(getCpuUsage()));
                    crashData.setMemoryInfo(deviceInfoB);
                    crashData.setAppMemory(String.valueOf(this.appMemory));
                } else {
                    crashData.setRunInfo("");
                    crashData.setCpuUsage(String.valueOf(getCpuUsage()));
                    crashData.setMemoryInfo(deviceInfoB);
                    crashData.setAppMemory(String.valueOf(this.appMemory));
                }

            }
            crashData.setActivityInfo(ActivityTracker.describe());
            crashData.setCurrentPage(rs[1]);
            Context context = this.context;
            StatisticsService localStatisticsService = getInstance();

            if (localStatisticsService.windowManager == null) {
                localStatisticsService.windowManager = ((WindowManager) localStatisticsService.context
                        .getSystemService(Context.WINDOW_SERVICE));
            }
            WindowManager localWindowManager = localStatisticsService.windowManager;
            String dip;

            int width = localWindowManager.getDefaultDisplay().getWidth();
            int height = localWindowManager.getDefaultDisplay().getHeight();
            // Landscape (横屏) when the width is greater than the height; otherwise portrait (竖屏),
            // square screens included.
            if (width > height) {
                dip = "横屏";
            } else {
                dip = "竖屏";
            }
            crashData.setOrientation(dip);
            crashData.setDeviceInfo(deviceInfoA);
            Context context1 = this.context;

            File file = Environment.getDataDirectory();
            StatFs localStatFs = new StatFs(file.getPath());
            long blockSize = localStatFs.getBlockSize();
            long availableBlocks = localStatFs.getAvailableBlocks();
            // Free space on the data partition in KiB. For example, 4096-byte blocks with 262144
            // free give 1073741824 bytes, or 1048576 KiB.
            long availMemory = (blockSize * availableBlocks) / 1024L;

            // 可用磁盘
            crashData.setAvailableStorage(String.valueOf(availMemory));
            crashData.setBatteryLevel(batteryLevel);
            crashData.setCharging(String.valueOf(batteryCharging));
            LimitedQueue<String> ss = LogUtil2.getRecentLogs();
            // Recent log lines are joined by newlines with no trailing one and then escaped. The
            // buffer is cleared so the next crash sees only newer lines.
            if (ss != null && !ss.isEmpty()) {
                StringBuffer tmps = new StringBuffer();
                for (String s : ss.snapshot()) {
                    tmps.append(s).append("\n");
                }
                if (tmps.length() > 0) {
                    tmps.delete(tmps.length() - 1, tmps.length());
                }
                crashData.setLogs(StatUtils.escape(tmps.toString()));
                ss.clear();
            } else {
                crashData.setLogs("");
            }
            ctime = crashData.toString();
        }
        LogUtil2.debug("--activity-crash_data-" + ctime);
        return ctime;
    }

    /**
     * 获取CPU使用率
     */
    private float getCpuUsage() {
        // Process CPU time as a percentage of total CPU time, each measured from its base field;
        // for example, 50 against 1000 gives 5.0.
        float cpuRate = (float) (100L * (DeviceUtils2.getProcessCpuTime() - this.processCpuBase))
                / (DeviceUtils2.getTotalCpuTime() - this.totalCpuBase);
        return cpuRate;
    }

    /**
     * Strings pass through unchanged, escaped only for the ERROR event, and numbers become their
     * text. A HashMap becomes "key:value:type" entries joined by "#$#", so {a=1} gives "a:1:D",
     * and Calendar values are formatted as yyyyMMddHHmmssSSS. Any other type gives an empty body.
     */
    private static String formatCustomData(Object value, final String eId) {
        StringBuffer buffer = new StringBuffer(100);
        String body;
        if (value instanceof String) {
            String eidTmp = (String) value;
            if ("ERROR".equalsIgnoreCase(eId)) {
                eidTmp = StatUtils.escape(eidTmp);
            }
            body = eidTmp;
        } else if (value instanceof Number) {
            body = String.valueOf(value);
        } else if (value instanceof HashMap<?, ?>) {

            Set<? extends Map.Entry<?, ?>> vMap = ((HashMap<?, ?>) value).entrySet();

            for (Map.Entry<?, ?> me : vMap) {
                Object k = me.getKey();
                Object vs = me.getValue();
                if (!(vs instanceof Calendar)) {
                    if ("ERROR".equalsIgnoreCase(eId)) {
                        buffer.append("#$#")
                                .append(k).append(":")
                                .append(StatUtils.escape(String.valueOf(vs)))
                                .append(":").append(getTypeTag(vs));
                    } else {
                        buffer.append("#$#")
                                .append(k).append(":").append(vs)
                                .append(":").append(getTypeTag(vs));
                    }
                } else {
                    Calendar value0 = (Calendar) vs;
                    buffer.append("#$#").append(k)
                            .append(":")
                            .append(new SimpleDateFormat("yyyyMMddHHmmssSSS")
                                    .format(Long.valueOf(value0.getTimeInMillis())))
                            .append(":").append(getTypeTag(vs));
                }

            }
            String sbTemp = buffer.toString();
            StringBuilder sb = new StringBuilder(sbTemp);

            // Cutting the first three characters removes the leading "#$#"; an empty map gives "".
            body = sb.length() == 0 ? sb.toString() : sb.substring(3,
                    sb.length());
        } else {
            LogUtil2.debug("未知数据类型过滤统计");
            body = "";
        }
        return body;
    }

    final boolean canSend() {
        // Refreshes connectType as a side effect. Returns true when connected and either on Wi-Fi
        // or with the Wi-Fi-only setting off.
        connectType = DeviceUtils2.getConnectType(context);
        return !ConnectTypes.NONE.equals(this.connectType)
                && (this.connectType.equals(ConnectTypes.WIFI) || !getSampleSetting().isWifiOnly());
    }

    public static String getCrashTag() {
        return "Statistics_sdk_crash";
    }

    public final boolean isMonitorEnabled() {
        return this.monitorEnabled;
    }

    public final void setMonitorEnabled(boolean monitorEnabled) {
        this.monitorEnabled = monitorEnabled;
    }

    public final void setNativeCrashEnabled(boolean nativeCrashEnabled) {
        this.nativeCrashEnabled = nativeCrashEnabled;
    }

    public final SampleSetting getSampleSetting() {
        // The setting text is read from the store once and kept, but it is parsed again on every
        // call; an empty value is read from the store again next time.
        if (TextUtils.isEmpty(settingJson)) {
            settingJson = preferenceStore.getOrDefault("setting", null);
        }
        return SampleSetting.parse(settingJson);
    }

    public final MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public final ProcessInfo getProcessInfo() {
        return processInfo;
    }

    public final boolean isFirstResume() {
        return firstResume;
    }

    public final ServerConfig getServerConfig() {
        return ServerConfig.getInstance(context);
    }

    public final String getUrl() {
        if (TextUtils.isEmpty(url)) {
            // Falls back to the stored "url" value, or "1" when nothing is stored, and keeps the
            // result.
            url = preferenceStore.getOrDefault("url", String.valueOf(1));
        }
        return url;
    }

    public final String getZipFileName(String zipKey) {
        // Builds "time_identifier_digit_key.zip" with a digit from 0 to 9; for example, key
        // "crash" and digit 7 give "<time>_<id>_7_crash.zip".
        return (new StringBuilder(StatUtils.currentTime())).append("_").append(getSysData().getIdentifier())
                .append("_").append(new Random().nextInt(10)).append("_")
                .append(zipKey).append(".zip").toString();
    }
}
