/*
 * Exposes a static facade over a lazily created StatisticsService, plus a fluent Build that
 * collects startup options. Calling setAppKey first creates the singleton, whose constructor
 * stores the service and a shared Build in static fields. Build.start then pushes the collected
 * options into the service and into the MAAGlobal and GlobalContext settings. The other static
 * methods forward to the service only once it exists, so calls made before setAppKey are dropped,
 * and methods with a result return null or false instead.
 */
package com.mivaro.statistics;

import android.content.Context;

import com.mivaro.maa.GlobalContext;
import com.mivaro.maa.MAAGlobal;
import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.agent.outenum.ModuleDataType;
import com.mivaro.statistics.tools.StatisticsService;
import com.mivaro.statistics.tools.netcheck.TaskManager;

public class CloudytraceStatisticsProcessor {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private volatile static CloudytraceStatisticsProcessor statisticsProcessor;

    /**
     * Set only by the constructor, so it stays null until getInstance first runs; every null guard
     * below tests exactly that.
     */
    static StatisticsService mStatisticsService;
    /**
     * Created once with the singleton, so repeated setAppKey calls configure and return the same
     * Build and its earlier settings.
     */
    private static Build mBuild;

    /**
     * The first check skips locking on the common path, and the second check under the class lock
     * lets only one of two racing threads create the instance.
     */
    private static CloudytraceStatisticsProcessor getInstance() {
        if (statisticsProcessor == null) {
            synchronized (CloudytraceStatisticsProcessor.class) {
                if (statisticsProcessor == null) {
                    statisticsProcessor = new CloudytraceStatisticsProcessor();
                }
            }
        }
        return statisticsProcessor;
    }

    private CloudytraceStatisticsProcessor() {
        mStatisticsService = StatisticsService.getInstance();
        mBuild = new Build();
    }

    /**
     * The only method that triggers singleton creation, so it must come before start and before
     * any call meant to reach the service.
     */
    public static Build setAppKey(String appKey) {
        getInstance();
        return mBuild.setAppKey(appKey);
    }

    public static void setCellPhoneType(String mobileType) {
        if (mStatisticsService != null) mStatisticsService.setCellPhoneType(mobileType);
    }

    /**
     * If this runs before Build.start, start overwrites it with the Build's prdorsit, which
     * defaults to 1.
     */
    public static void setUrlsitOrprd(int prdorsit) {
        if (mStatisticsService != null) mStatisticsService.setUrlType(prdorsit);
    }

    public static void onResume(Context context) {
        if (mStatisticsService != null) mStatisticsService.onResume(context);
    }

    public static void onPause(Context context) {
        if (mStatisticsService != null) mStatisticsService.onPause(context);
    }

    /**
     * 外埋点方式：提供接口提供外埋点采集数据
     */
    public static void setPerfData(String innerUrl, String outerUrl, String responseTime,
                                   String requestSize, String reponseSize) {
        if (mStatisticsService != null)
            mStatisticsService.recordPerf(innerUrl, outerUrl, responseTime, requestSize, reponseSize);
    }

    /**
     * The value-include flag is always passed as false here.
     */
    public static void setCustomData(String key, String value, Object label, boolean isLabelNeedInclude) {
        if (mStatisticsService != null)
            mStatisticsService.recordCustom(key, value, label, isLabelNeedInclude, false);
    }

    /**
     * Same as the four-argument form with both include flags false.
     */
    public static void setCustomData(String key, String value, Object label) {
        if (mStatisticsService != null) mStatisticsService.recordCustom(key, value, label, false, false);
    }

    public static void setCustomData(String key, String value, Object label, boolean isLabelNeedInclude, boolean isValueInclude) {
        if (mStatisticsService != null)
            mStatisticsService.recordCustom(key, value, label, isLabelNeedInclude, isValueInclude);
    }

    public static void setUserId(String userId) {
        if (mStatisticsService != null) mStatisticsService.setUserId(userId);
    }

    @Deprecated
    public static void setNoResUrlSamplingRate(int noResUrlSamplingRate) {
        if (mStatisticsService != null)
            mStatisticsService.getSampleSetting().setNoResUrlSamplingRate(noResUrlSamplingRate);
    }

    @Deprecated
    public static void setResUrlSamplingRate(int normalUrlSamplingRate) {
        if (mStatisticsService != null)
            mStatisticsService.getSampleSetting().setResUrlSamplingRate(normalUrlSamplingRate);
    }

    /**
     * Writes the global flag directly, so unlike the other setters it takes effect even before
     * setAppKey.
     */
    public static void setWebViewFaster(boolean isWebViewFaster) {
        MAAGlobal.isWebViewFaster = isWebViewFaster;
    }

    /**
     * @param launchType      冷启动类型
     * @param entrancePageUrl 入口页面名称
     * @param initTime        耗时
     */
    public static void setAppLaunchTimeData(AppLaunchType launchType, String entrancePageUrl, long initTime) {
        if (mStatisticsService == null) return;
        // 耗时自动转0
        if (initTime < 0) {
            // For example, an initTime of -120 is recorded as 0, while zero and positive values
            // pass through unchanged.
            initTime = 0;
        }
        // 判断是否为空
        if (launchType == null) {
            // A missing launch type is reported as an icon launch rather than rejected.
            launchType = AppLaunchType.icon;
        }
        mStatisticsService.recordColdLaunch(launchType, entrancePageUrl, initTime);
    }

    /**
     * 开始组件路由上报
     *
     * @param nextModuleUrl 当前模块要跳转的子模块
     * @param innerNewUrl   当前模块名称
     */
    public static String moduleStart(String nextModuleUrl, String innerNewUrl) {
        // Returns null while the service does not exist, so callers must handle a null result.
        return mStatisticsService == null ? null : mStatisticsService.moduleStart(nextModuleUrl, innerNewUrl);
    }

    /**
     * @param initType 组件初始化类型
     * @param url      当前模块名称
     */
    public static void setModuleInitTimeData(ModuleDataType initType, String url) {
        if (mStatisticsService != null) mStatisticsService.setModuleInitTime(initType, url);
    }

    /**
     * @param innerurl      应用前台页面地址URL
     * @param url           当前URL
     * @param isSacle       是否需要采集指数
     * @param isRepertToday 是否上报相同日志
     * @param isFastest     优先最快速通道上报
     * @return 是否上传成功
     */
    public static boolean uploadLogFile(String innerurl, Object url, boolean isSacle, boolean isRepertToday, boolean isFastest) {
        // Reports false, meaning not uploaded, when the service has not been created yet.
        return mStatisticsService == null ? false : mStatisticsService.uploadLogFile(innerurl, url, isSacle, isRepertToday, isFastest);
    }

    /**
     * 获取采集实体类的采样率
     *
     * @return String 采集实体类的采样率
     */
    public static String getCustomSampling() {
        return mStatisticsService == null ? null : mStatisticsService.getSettingValue();
    }

    /**
     * @param isRate 是否指定采样率  true：是  false：否
     */
    public static boolean isLogFileSampling(boolean isRate) {
        // true selects the urgent-log sampling decision and false the normal one; before
        // initialization the answer is false either way.
        return mStatisticsService == null ? false : (isRate ? mStatisticsService.isUrgentLogSampled() : mStatisticsService.isNormalLogSampled());
    }

    /**
     * Each setter stores one option and returns this for chaining; nothing is applied until start.
     */
    public static class Build {
        private String appKey;
        //渠道上传
        private String channel;
        //代理的跳转的域名
        private String proxyParameter;
        //是否开启地理位置
        private boolean isEnableLocation = true;

        /**
         * Passed to setUrlType by start unless overridden.
         */
        private int prdorsit = 1;
        // dns是否帮助全局，默认关闭
        private boolean isDnsFastest = false;
        // http是否支持全局加速，默认关闭
        private boolean isHttpFastest = false;
        // https是否支持全局加速，默认关闭
        private boolean isHttpsFastest = false;
        //代理或加密标记，默认0
        private int encrypt = 0;
        // 是否调试模式标记
        private boolean isDebug;
        // 是否catch java crash，默认抓取
        private boolean isCatchCrash = true;
        /**
         * Crash capture for both Java and native crashes stays on unless turned off.
         */
        private boolean isCatchNativeCrash = true;

        //标签
        private String maaKey;

        public Build setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Build setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Build setProxyParameter(String proxyParameter) {
            this.proxyParameter = proxyParameter;
            return this;
        }

        public Build enableLocation(boolean isEnableLocation) {
            this.isEnableLocation = isEnableLocation;
            return this;
        }

        public Build enableDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Build setUrlsitOrprd(int prdorsit) {
            this.prdorsit = prdorsit;
            return this;
        }

        public Build setProxyOrEncrypt(int encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Build setMAAKey(String maaKey) {
            this.maaKey = maaKey;
            return this;
        }

        /**
         * 配置DNS加速（全局）
         */
        public Build enableDnsAccelerate(boolean isDnsFastest) {
            this.isDnsFastest = isDnsFastest;
            return this;
        }

        /**
         * 配置HTTP加速（全局）
         */
        public Build enableHttpAccelerate(boolean isHttpFastest) {
            this.isHttpFastest = isHttpFastest;
            return this;
        }

        /**
         * 配置HTTPS加速（全局）
         */
        public Build enableHttpsAccelerate(boolean isHttpsFastest) {
            this.isHttpsFastest = isHttpsFastest;
            return this;
        }

        /**
         * 是否catch Android Java crash日志
         *
         * @param isCatchCrash 默认抓取
         * @return Build
         */
        public Build enableCrash(boolean isCatchCrash) {
            this.isCatchCrash = isCatchCrash;
            return this;
        }

        /**
         * 是否catch Android Native crash日志
         *
         * @param isCatchNativeCrash 默认抓取
         * @return Build
         */
        public Build enableNativeCrash(boolean isCatchNativeCrash) {
            this.isCatchNativeCrash = isCatchNativeCrash;
            return this;
        }

        /**
         * Relies on the service created by setAppKey; a Build obtained any other way finds a null
         * service on the first call. Debug and crash flags are set before the service's start
         * call, and the key, channel, URL type, proxy and global context are applied after it.
         */
        public void start(Context context) {
            StatisticsService.setDebug(isDebug);
            CloudytraceStatisticsProcessor.mStatisticsService.setMonitorEnabled(isCatchCrash);
            CloudytraceStatisticsProcessor.mStatisticsService.setNativeCrashEnabled(isCatchNativeCrash);
            CloudytraceStatisticsProcessor.mStatisticsService.start(isEnableLocation, context.getApplicationContext());
            CloudytraceStatisticsProcessor.mStatisticsService.setAppKey(appKey);
            // A null key ends start with a RuntimeException, so none of the channel, URL type,
            // proxy, encryption, global context or TaskManager steps below run.
            if (appKey == null) {
                throw new RuntimeException("appkey can not be empty!!");
            }
            // Channel and proxy are applied only when set, while URL type and encryption are
            // always applied, using 1 and 0 when unset.
            if (channel != null) CloudytraceStatisticsProcessor.mStatisticsService.setChannel(channel);
            CloudytraceStatisticsProcessor.mStatisticsService.setUrlType(prdorsit);
            if (proxyParameter != null) MAAGlobal.setProxyParameter(proxyParameter);
            MAAGlobal.setProxyOrEncrypt(encrypt);
            // GlobalContext receives the context exactly as passed, whereas the service and
            // TaskManager get its application context.
            GlobalContext.setContext(context, isDebug, isDnsFastest, isHttpFastest, isHttpsFastest, maaKey);
            TaskManager.getInstance().setContext(context.getApplicationContext());
        }
    }

}
