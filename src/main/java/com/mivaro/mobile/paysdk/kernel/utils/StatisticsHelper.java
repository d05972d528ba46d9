/*
 * Wraps two statistics back ends. Page resume and pause events go to both StatisticsManager2 and
 * CloudytraceStatisticsProcessor, and custom data goes to CloudytraceStatisticsProcessor. The
 * openConnection helpers route URL connections through SNInstrumentation.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.sastatistics.StatisticsManager2;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * 统计帮助类
 * 
 */
public final class StatisticsHelper {
    /**
     * 自定义数据上报
     * 
     * @param name
     *            用于区分监控数据
     * @param service
     *            用于区分监控数据
     * @param data
     *            上报数据
     * @param override
     */
    public static void setCustomData(String name, String service, Object data, boolean override) {
        CloudytraceStatisticsProcessor.setCustomData(name, service, data, override);
    }

    /**
     * 页面流统计Resume
     * 
     * @param context
     * @param statisticsKey
     *            页面流统计的页面key
     */
    public static void onResume(Context context, String statisticsKey) {
        // An empty or null key records a generic resume, while a non-empty key starts a named
        // page. CloudytraceStatisticsProcessor.onResume runs in both cases.
        if (TextUtils.isEmpty(statisticsKey)) {
            StatisticsManager2.onResume(context);
        } else {
            StatisticsManager2.onPageStart(context, statisticsKey);
        }
        CloudytraceStatisticsProcessor.onResume(context);
    }

    /**
     * 页面流统计Pause
     * 
     * @param context
     */
    public static void onPause(Context context) {
        StatisticsManager2.onPause(context);
        CloudytraceStatisticsProcessor.onPause(context);
    }
    
    /**
	 * 探针方法打桩
	 * 用openConnection方法代替URL.openConnetion()
	 * @param url
	 */
    public static URLConnection openConnection(URL url) throws IOException {
    	// A null url returns null instead of calling the instrumentation.
    	return (url == null) ? null : SNInstrumentation.openConnection(url);
    }
    
    /**
	 * 探针方法打桩
	 * 用openConnection方法代替URL.openConnetion(Proxy proxy)
	 * @param url
	 * @param proxy
	 */
    public static URLConnection openConnection(URL url, Proxy proxy) throws IOException {
    	// Returns null when either the url or the proxy is null.
    	return (url == null || proxy == null) ? null : SNInstrumentation.openConnection(url, proxy);
    }
}
