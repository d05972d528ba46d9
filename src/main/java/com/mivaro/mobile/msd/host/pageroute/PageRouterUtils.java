/*
 * Turns a backend-configured URL, or an explicit type code, into navigation from a
 * BaseFragmentActivity. URLs carrying adTypeCode are parsed into a Bundle by UrlUtil and handed,
 * with the code and adId, to PageLauncher. URLs carrying snstoreTypeCode are split by hand into
 * type, id and extId. Anything else falls back to the home tab or a web view. The methods are
 * static and keep no state, and each URL-based method calls url.contains first, so a null url
 * throws a NullPointerException.
 */
package com.mivaro.mobile.msd.host.pageroute;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.utils.UrlUtil;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.model.event.BannerUrlEvent;
import com.mivaro.mobile.msd.utils.PasswordValidator;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面路由工具类，统一管理跳转动作，集中存放
 *
 */
public class PageRouterUtils {

    /**
     * Fixes the request code at 7, whereas homeBtnForward and both gotoDestPage variants pass 0.
     */
    public static void getDirectionActivity(BaseFragmentActivity context, String url) {
        getDirectionActivity(7, context,url);
    }
    public static void getDirectionActivity(int requestCode, BaseFragmentActivity context, String url) {
        // A plain substring test on the whole URL: only the presence of the key picks this branch,
        // and an empty value is caught below.
        if (url.contains("adTypeCode")) {
            Bundle mBundle = UrlUtil.getParamsInBundle(url);
            String adTypeCode = mBundle.getString("adTypeCode");
            String adId = mBundle.getString("adId");

            // If adTypeCode is missing or empty after parsing, the user goes to the home tab and
            // no page is launched.
            if (TextUtils.isEmpty(adTypeCode)) {
                context.startHomeActivity(" msd.tabChanedHome");
            } else {

                // Copies qiangId into activityTitle and chanId into activityRule, the same key
                // names MsgBean carries. If a source key is absent, the stored value is null.
                mBundle.putString("activityTitle", mBundle.getString("qiangId"));
                mBundle.putString("activityRule", mBundle.getString("chanId"));
                new PageLauncher(context).launch(requestCode, adTypeCode, adId, mBundle);
            }
        } else {
            context.startHomeActivity(" msd.tabChanedHome");
        }
    }


    public static void homeBtnForward(BaseFragmentActivity context, String url) {
        homeBtnForward(context, null, url);
    }


    /**
     * Routes the same way as getDirectionActivity, but with request code 0 and a different path
     * when adTypeCode is absent. In that case a URL with adId returns to the home tab, and any
     * other URL opens in a web view with the URL in the background extra.
     */
    public static void homeBtnForward(BaseFragmentActivity context, String activityName, String url) {
        if (url.contains("adTypeCode")) {
            Bundle mBundle = UrlUtil.getParamsInBundle(url);
            String adTypeCode = mBundle.getString("adTypeCode");
            String adId = mBundle.getString("adId");

            if (TextUtils.isEmpty(adTypeCode)) {
                context.startHomeActivity(" msd.tabChanedHome");
            } else {

                mBundle.putString("activityTitle", mBundle.getString("qiangId"));
                mBundle.putString("activityRule", mBundle.getString("chanId"));
                new PageLauncher(context).launch(0, adTypeCode, adId, mBundle);
            }
        } else {
            //是否为8位广告
            if (url.contains("adId")) {
                context.startHomeActivity(" msd.tabChanedHome");
            } else {
                Intent intent = new Intent();
                // The two-argument overload passes null here, so the activityName extra is set
                // only when a caller supplies a non-empty name.
                if (!TextUtils.isEmpty(activityName))
                    intent.putExtra("activityName", activityName);
                intent.putExtra("background", url);
                context.startWebview(intent);
            }
        }
    }


    /**
     * 根据后台配置的URL跳转页面
     * @param context
     * @param url 目标页面url
     */
    public static void gotoDestPage(BaseFragmentActivity context, String url) {
        // Example: for a?snstoreTypeCode=52&snstoreId=7&extId=3, each split keeps the text after
        // its key and cuts at the next &, giving 52, 7 and 3. Only the first occurrence of each
        // key counts. An absent extId becomes 0, and an absent snstoreId stays empty.
        if (url.contains("snstoreTypeCode=")) {
            /**
             * snstoreTypeCode=52&snstoreId=0&extId=0&snstoreName=0
             */
            String snstoreTypeCode = "";
            String snstoreId = "";
            String extId = "";
            String[] list = url.split("snstoreTypeCode=");
            if (list.length > 1) {
                int typeLeg = list[1].indexOf("&");
                if (typeLeg != -1) {
                    snstoreTypeCode = list[1].substring(0, typeLeg);
                } else {
                    snstoreTypeCode = list[1].substring(0);
                }
            }
            //跳转url中有extID
            String[] extList = url.split("extId=");
            if (extList.length > 1) {
                int extIdLen = extList[1].indexOf("&");
                if (extIdLen != -1) {
                    extId = extList[1].substring(0, extList[1].indexOf("&"));
                } else {
                    extId = extList[1].substring(0);
                }
            } else {
                extId = "0";
            }
            String sublist[] = url.split("snstoreId=");
            if (sublist.length > 1) {
                int idLen = sublist[1].indexOf("&");
                snstoreId = idLen != -1 ? sublist[1].substring(0, idLen) : sublist[1].substring(0);
            }
            new PageLauncher(context).launch(0, snstoreTypeCode, snstoreId, extId);
        } else {
            // URLs without snstoreTypeCode open WebViewActivity with an intent that carries no
            // extras.
            Intent intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            // 通过事件传递跳转url
            EventBus.getDefault().post(new BannerUrlEvent(url));
            context.startActivity(intent);
        }
    }

    /**
     * 通过PageId方式跳转页面
     *
     * @param snstoreTypeCode
     * @param snstoreId       非必填项
     * @param extId           非必填项
     */
    public static void gotoDestPage(BaseFragmentActivity context, String snstoreTypeCode, String snstoreId, String extId) {
        // Launches only when PasswordValidator.isEmpty reports the type code as non-empty;
        // otherwise the call does nothing. snstoreId and extId are forwarded as given, so an
        // omitted one reaches PageLauncher as null.
        if (!PasswordValidator.isEmpty(snstoreTypeCode)) {
            new PageLauncher(context).launch(0, snstoreTypeCode, snstoreId, extId);
        }
    }



}
