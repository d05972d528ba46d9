/*
 * Gives callers one static entry point for querying feature switches and reports outcomes through
 * ResultCallback when one is given. querySwitch fails at once without a Context, and inside the
 * host package it answers from SwitchHelper's cache when that cache has entries. Otherwise it
 * hands the cookie store to the network layer, checks the required arguments and sends the request
 * through SwitchPresenter. On success the results are copied into a new HashMap for the callback;
 * on failure the callback gets a null map and a message.
 */
package com.mivaro.mobile.epa.switchmodule;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.switchmodule.presenter.SwitchPresenter;
import com.mivaro.mobile.epa.switchmodule.helper.SwitchHelper;
import com.mivaro.mobile.epa.switchmodule.model.SwitchItem;
import com.mivaro.mobile.epa.switchmodule.model.SwitchModule;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;

/**
 * 开关查询代理类
 */
public class SwitchProxy {

    /**
     * The string values equal the constant names, and both toString and getResult return them.
     */
    public static enum SourceType {
        SDK_ANDROID("SDK_ANDROID"), EPP_ANDROID("EPP_ANDROID"), SN_ANDROID("SN_ANDROID"), OTHER_ANDROID("OTHER_ANDROID");

        private String value;

        private SourceType(String value) {
            this.value = value;
        }

        /**
         * Filled once in the static block, keyed by toString, so fromString returns null for any
         * string that matches no value.
         */
        private static final Map<String, SourceType> typeByName = new HashMap<>();

        static {
            for (SourceType type : SourceType.values()) {
                typeByName.put(type.toString(), type);
            }
        }

        public static SourceType fromString(String value) {
            return typeByName.get(value);
        }

        public String getResult() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static enum QuerySwitchResult {
        SUCCESS("success"), FAIL("fail");

        private String value;

        private QuerySwitchResult(String value) {
            this.value = value;
        }

        public String getResult() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }

    }

    /**
     * On SUCCESS the map is set and the message is null; on FAIL the map is null and the message
     * explains why.
     */
    public static interface ResultCallback {
        public void onResult(QuerySwitchResult result, Map<String, SwitchItem> resultMap, String errMsg);
    }

    /**
     * 查询功能开关
     * 功能注释：1.查询接口在EPP内调用时，Cache有数据则直接使用Cache数据进行返回。
     * 功能注释：2.查询接口在SDK内部调用时，会直接请求接口获取数据。
     *
     * @param partnerId      合作方partnerId,sourceType为OTHER_ANDROID时必须
     * @param sourceType     开关接口查询的App来源，非EPP内调用时必须
     * @param appVersion     请求的版本号
     * @param funcKey        开关查询key
     * @param funcVersion    开关查询版本号
     * @param context        Context
     * @param cokKiesStore   请求接口使用的cookieStore
     * @param resultCallback 查询结果回调
     */
    @SuppressWarnings("ConstantConditions")
    public static void querySwitch(String partnerId, SourceType sourceType, String appVersion, String funcKey,
                                   String funcVersion, Context context, CookieStore cokKiesStore,
                                   final ResultCallback resultCallback) {

        if (context == null) {
            if (resultCallback != null) {
                resultCallback.onResult(QuerySwitchResult.FAIL, null, "Context is null");
            }
            return;
        }

        // Inside the host package a cache that holds switches is returned right away, without a
        // network call and ignoring every other argument and the cookie store. An empty cache goes
        // on to the request below. getCache() never returns null.
        if ("com.mivaro.mobile.epa".equals(context.getPackageName()) && !SwitchHelper.getCache().isEmpty()) {
            if (resultCallback != null) {
                resultCallback.onResult(QuerySwitchResult.SUCCESS, new HashMap<String, SwitchItem>(SwitchHelper.getCache()), null);
            }
            return;
        }

        // The cookie store is passed on before the argument check, so it is updated even when the
        // request is then rejected.
        EpaHttpUrlConnection.createOrUpdateCookieStore(cokKiesStore);

        // partnerId is required only for OTHER_ANDROID; funcVersion may be empty.
        if (sourceType == null || (SourceType.OTHER_ANDROID.equals(sourceType) && TextUtils.isEmpty(partnerId))
                || TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(funcKey)) {
            if (resultCallback != null) {
                resultCallback.onResult(QuerySwitchResult.FAIL, null, "Request into is lack");
            }
            return;
        }

        // "EPP_ANDROID" in the host package, else "SN_ANDROID". The sourceType argument does not
        // affect it.
        String type = SwitchHelper.getSourceType(context);

        // OTHER_ANDROID becomes "1" and every other source becomes "0"; the presenter sends this
        // as the sourceType field of the request data, while partnerId goes out as appId.
        String resourceEntry = SourceType.OTHER_ANDROID.equals(sourceType) ? "1" : "0";

        // appVersion is sent as the eppVersion header and type as the terminalType header.
        new SwitchPresenter().querySwitch(partnerId, appVersion, type, resourceEntry, funcKey, funcVersion,

                new SwitchPresenter.ResultListener() {
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (resultCallback != null) {
                            resultCallback.onResult(QuerySwitchResult.FAIL, null, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, SwitchModule> modules) {
                        if (resultCallback != null) {
                            resultCallback.onResult(QuerySwitchResult.SUCCESS, new HashMap<String, SwitchItem>(modules), null);
                        }
                    }
                }
        );
    }

}
