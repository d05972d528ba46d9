/*
 * Holds static helpers for the switch query: the terminal type string derived from the package
 * name, the switch cache and the server URL.
 */
package com.mivaro.mobile.epa.switchmodule.helper;

import android.content.Context;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.switchmodule.model.SwitchModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Switch助手类
 */
public class SwitchHelper {
    /**
     * getCache reads this field. While it is null, each call returns a new empty map, so entries
     * put into that map are not kept.
     */
    private static Map<String, SwitchModule> switchCache;

    /**
     * 根据客户端包名获取终端类型
     *
     * @return EPP_ANDROID 或 SN_ANDROID，context 为空时返回 null
     */
    public static String getSourceType(Context context) {
        if (context == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        if ("com.mivaro.mobile.epa".equals(context.getPackageName())) {
            sb.append("EPP");

        } else {
            sb.append("SN");
        }

        sb.append("_ANDROID");

        return sb.toString();
    }

    /**
     * 获取缓存
     *
     * @return 返回功能开关的数据集合
     */
    public static Map<String, SwitchModule> getCache() {
        return switchCache == null ? new HashMap<String, SwitchModule>() : switchCache;
    }

    /**
     * 获取网络请求使用的Url
     *
     * @return 返回开关服务器的url
     */
    public static String getServerUrl() {
        // SwitchPresenter appends the path switch/getFunctions.do? to this URL.
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.mgmt);
    }

}
