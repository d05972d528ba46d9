/*
 * Decides whether the user must activate the payment account and, if so, opens the activation web
 * page. Every gotoActivate overload reads the shared user info's eppActiveStat and acts only when
 * it is not "1". In that case it puts the configured wap address in the "background" extra, starts
 * the web view through the context, and returns true; otherwise it returns false. The overloads
 * differ only in their parameters, and the launch depends on eppActiveStat alone.
 */
package com.mivaro.mobile.msd.myebuy.myepay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.SuningEBuyApplication;

/**
 * @ClassName: EPayStatusUtil.java
 * @Description: 银付宝帮助类
 */
public class EPayStatusUtil {

    /**
     * 跳转到银付宝激活页
     *
     * @param context
     * @description 判断银付宝激活状态, 跳转激活页
     */
    public static boolean gotoActivate(Context context) {
        // Delegates with an empty source name.
        return gotoActivate(context, "");
    }

    /**
     * 跳转到银付宝激活页
     *
     * @param context
     * @param sourceActivity 源Activity
     * @description 判断银付宝激活状态, 跳转激活页
     */
    public static boolean gotoActivate(Context context, String sourceActivity) {
        // Null or any value other than "1" counts as not activated.
        boolean isGo2Activate = false;

        if (!"1".equals(SuningEBuyApplication.getInstance().mUserInfo.eppActiveStat)) {
            Intent intent = new Intent();
            // The web view is started without a request code, so no result comes back to the
            // caller.
            intent.putExtra("background", SuningEBuyConfig.getInstance().mEpayWapNew);

            ((BaseFragmentActivity) context).startWebview(intent);
            isGo2Activate = true;

        }
        return isGo2Activate;
    }

    /**
     * 跳转到银付宝激活页
     *
     * @param context
     * @param REQUEST_CODE
     * @param sourceActivity 源Activity
     * @description 判断银付宝激活状态, 跳转激活页
     */
    public static boolean gotoActivate(Activity context, int REQUEST_CODE, String sourceActivity) {
        // Delegates with -1 as the result code.
        return gotoActivate(context, REQUEST_CODE, -1, sourceActivity);
    }

    /**
     * 跳转到银付宝激活页
     *
     * @param context
     * @param REQUEST_CODE
     * @param sourceActivity 源Activity
     * @description 判断银付宝激活状态, 跳转激活页
     */
    public static boolean gotoActivate(Activity context, int REQUEST_CODE, int resultCode, String sourceActivity) {
        boolean isGo2Activate = false;

        // Same check and launch as the Context overload; the extra arguments do not change what
        // happens.
        if (!"1".equals(SuningEBuyApplication.getInstance().mUserInfo.eppActiveStat)) {
            Intent intent = new Intent();
            intent.putExtra("background", SuningEBuyConfig.getInstance().mEpayWapNew);

            ((BaseFragmentActivity) context).startWebview(intent);
            isGo2Activate = true;
        }
        return isGo2Activate;
    }


    /**
     * Follows the same path as the other overloads: checks eppActiveStat, opens the web view when
     * not "1", and returns whether it did.
     */
    public static boolean gotoActivate(Activity context, int REQUEST_CODE, int resultCode, Message message) {
        boolean isGo2Activate = false;

        if (!"1".equals(SuningEBuyApplication.getInstance().mUserInfo.eppActiveStat)) {
            Intent intent = new Intent();
            intent.putExtra("background", SuningEBuyConfig.getInstance().mEpayWapNew);

            ((BaseFragmentActivity) context).startWebview(intent);
            isGo2Activate = true;
        }
        return isGo2Activate;
    }
}
