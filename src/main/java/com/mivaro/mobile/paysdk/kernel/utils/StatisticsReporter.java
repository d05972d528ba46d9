/*
 * Reports plain, timed and error events as one custom-data record per event. The status field is
 * "1" for a plain event, "2" for an event with cost and "3" for an error. Nothing is sent while
 * KernelConfig.isLogEnabled() is false.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件上报工具
 */
public class StatisticsReporter {

    /**
     * 上报单纯事件
     * 
     * @param evtName
     */
    public static void reportEvent(String evtName) {
        sendStatistic("1", evtName, 0, "", "", "", "");
    }

    /**
     * 上报事件，并携带事件花费时间
     * 
     * @param evtName
     *            事件名称
     * @param cost
     *            事件花费时间
     */
    public static void reportEventWithCost(String evtName, long cost) {
        sendStatistic("2", evtName, cost, "", "", "", "");
    }
    
    /**
     * 上报错误
     * @param evtName
     * @param detail
     * @param errcode
     * @param errDetail
     */
    public static void reportError(String evtName, String detail, String errcode, String errDetail){
    	// Only error reports attach the router IP from AppInfoUtils; the other report types send
    	// empty strings there.
    	sendStatistic("3", evtName, 0, detail, errcode, errDetail, AppInfoUtils.getRouterIp());
    }

    private static void sendStatistic(String estatus, String emodule, long ecost,
            String edetail, String eerrcode, String eerrdetail, String erouterip) {
        if (KernelConfig.isLogEnabled()) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("estatus", estatus);
            extras.put("emodule", emodule);
            // The cost is stored as a boxed Long, and it is 0 for plain events and errors.
            extras.put("ecost", ecost);
            extras.put("", edetail);
            extras.put("eerrcode", eerrcode);
            extras.put("eerrdetail", eerrdetail);
            extras.put("erouterip", erouterip);
            // Sent with override set to true through StatisticsHelper.setCustomData.
            StatisticsHelper.setCustomData("", "SNmobile4", extras, true);
        }
    }
}
