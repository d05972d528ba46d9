/*
 * Maps each report kind to a fixed relative path, which starts with a slash and ends in .gif; the
 * constructor sets the path once and getPath returns it unchanged.
 */
package com.mivaro.statistics.transport;

enum ReportType {
    SAMPLE("/httpSampling.gif"), // HTTP采样
    PERF("/perfSDK.gif"), // 性能采集
    CRASH("/crashSDK.gif"), // CRASH错误上报
    CUSTOM("/customSDK.gif"), // 用户自定义
    DNSHIJACK("/dnsHijacking.gif"), // DNS劫持采集
    WEBVIEW("/webviewSDK.gif"), // 页面事件采集
    JSERROR("/jsErrorSDK.gif"), // WEBVIEW JS错误采集
    CODEPERF("/codePerfSDK.gif"),//代码性能数据采集
    SOCKET("/socketPerfSDK.gif"),//socket性能数据采集
    ANR("/anrSDK.gif"), //Anr错误上报
    SLOWPERF("/slowPerfSDK.gif"), //缓慢采集
    ADR("/adrSDK.gif"),
    ACS("/acsSDK.gif"),
    FST("/fstSDK.gif"),
    LOG("/uploadFiles.gif"); // 上传日志
    private String path;

    ReportType(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }

}
