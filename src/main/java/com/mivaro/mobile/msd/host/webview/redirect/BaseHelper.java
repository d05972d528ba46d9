/*
 * Decides whether a URL the web view is about to open should be handled natively. redirect tries a
 * fixed chain of URL tests in order and the first match wins; it returns true when the URL was
 * consumed and false to let the caller load it normally. A match may reload the web view with
 * another URL, finish the host activity or return a result from it, start another activity, or
 * update user info fields on the application instance. Ad links sent through page routing also
 * have their campaign parameters read when the hosting WebViewActivity was opened as a shortcut.
 */
package com.mivaro.mobile.msd.host.webview.redirect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEnvConfig;
import com.mivaro.dl.ebuy.utils.UrlUtil;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.pageroute.PageRouterUtils;
import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.member.info.ui.CouponsActivity;

import java.util.HashMap;

/**
 * 杂类跳转
 */
public class BaseHelper extends UrlRedirectHelper {

    public BaseHelper(BusyWebView busyWebView) {
        super(busyWebView);
    }

    @Override
    public boolean redirect(WebView webView, String url) {
        // result starts true, so each matched branch counts as handled; only the final else and
        // the failing ad-URL and dial cases report false.
        boolean result = true;
        // Tested first, so any URL carrying an ad type code never reaches the share, back, call,
        // coupon or bind tests below, even if it also matches them.
        if (url.contains("adTypeCode=")) { //广告跳转内部页面
            // The cast requires the host activity to be a WebViewActivity; any other host throws
            // ClassCastException here.
            WebViewActivity activity = (WebViewActivity) mBusyWebView.getActivity();
            if (url.contains("adTypeCode=1002") && !activity.isNotClose()) {
                HashMap<String, String> map = UrlUtil.getParamsInMap(url);
                String actualUrl = map.get("adId");
                // A missing adId, or one that is not http or https, is reported as not handled, so
                // the web view goes on to load the original URL itself.
                if (!TextUtils.isEmpty(actualUrl) && isWebUrl(actualUrl)) {
                    webView.loadUrl(actualUrl);
                } else {
                    result = false;
                }
            } else {
                PageRouterUtils.getDirectionActivity(6, getActivity(), url);
                // isShortCut is cleared before parsing, so the campaign parameters are read once
                // per shortcut launch and not on every later ad link.
                if (getActivity() instanceof WebViewActivity) {
                    if (((WebViewActivity) getActivity()).isShortCut) {
                        ((WebViewActivity) getActivity()).isShortCut = false;
                        parseBarCode(url);
                    }
                }
            }

        } else if (isToShare(url)) {
            toShare(url);
        } else if (yfbActiveSuccess(url)) {
            toPreviousPage(url);
        } else if (isToReturn(url)) {
            toReturn(url);
        } else if (isToCall(url)) {
            result = call(url);
        } else if (isToMyTickets(url)) {
            toMyTickets();
        } else if (isBindSuccess(url)) {
            // The cached user info is updated only when it exists. The success page is still
            // loaded and the URL is reported as handled either way.
            if (SuningEBuyApplication.getInstance().mUserInfo != null) {
                SuningEBuyApplication.getInstance().mUserInfo.mobileNumStat = "1";
            }
            webView.loadUrl(url);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Accepts only the http and https schemes, ignoring case. A URL without a scheme gives a null
     * scheme and returns false.
     */
    private boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Reads campaign values from the URL query, preferring adTypeCode and adId and falling back to
     * utm_term and utm_content. channeltype is also stored on the application instance, so it
     * outlives this page.
     */
    private void parseBarCode(String url) {

        String adTypeCode = "";
        String extra = "";
        String activityTitle = "";
        String activityRule = "";

        String channelType = "";

        Bundle params = UrlUtil.getParamsInBundle(url);
        if (params.containsKey("adTypeCode")) {
            adTypeCode = params.getString("adTypeCode");
        } else if (params.containsKey("utm_term")) {
            adTypeCode = params.getString("utm_term");
        }

        String adId = "";
        String mTaoId = "";
        if (params.containsKey("adId")) {
            adId = params.getString("adId");
        } else if (params.containsKey("utm_content")) {
            adId = params.getString("utm_content");
        }

        if (params.containsKey("qiangId")) {
            activityTitle = params.getString("qiangId");
        }
        if (params.containsKey("chanId")) {
            activityRule = params.getString("chanId");
        }
        if (params.containsKey("channeltype")) {
            SuningEBuyApplication.getInstance().channeltype = params.getString("channeltype");
            channelType = params.getString("channeltype");
        }
        if (params.containsKey("mtsid")) {
            mTaoId = params.getString("mtsid");
        }
        // For types 1019, 1020 and 1050, a non-empty mtsid replaces the ad id:
        // "adTypeCode=1020&adId=A&mtsid=M" passes M on.
        if (("1019".equals(adTypeCode) || "1020".equals(adTypeCode) || "1050".equals(adTypeCode)) && !TextUtils.isEmpty(mTaoId)) {
            adId = mTaoId;
        }

        params.putString("activityTitle", activityTitle);
        params.putString("activityRule", activityRule);
        params.putString("store", extra);

        onQrcode(adTypeCode, adId, extra, channelType);
    }

    /**
     * Joins the four values with "$@$" between them and writes "null" for any empty or null value.
     * For example, ("1002", "", "", "app") builds "1002$@$null$@$null$@$app".
     */
    private void onQrcode(String adTypeCode,String adId,String extra,String channelType) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(adTypeCode)) {
            sb.append("null");
        } else {
            sb.append(adTypeCode);
        }
        sb.append("$@$");
        if (TextUtils.isEmpty(adId)) {
            sb.append("null");
        } else {
            sb.append(adId);
        }
        sb.append("$@$");
        if (TextUtils.isEmpty(extra)) {
            sb.append("null");
        } else {
            sb.append(extra);
        }
        sb.append("$@$");
        if (TextUtils.isEmpty(channelType)) {
            sb.append("null");
        } else {
            sb.append(channelType);
        }
    }

    /**
     * 是否拦截分享操作
     *
     * @return true 拦截，false 不拦截
     */
    private boolean isToShare(String url) {
        if (url.contains("/suningwapactivityshare.do?")) {
            return true;
        }
        return false;
    }

    /**
     * 分享操作
     */
    private void toShare(String url) {

    }

    /**
     * 是否需要回到上一页
     *
     * @return true 拦截，false 不拦截
     */
    private boolean isToReturn(String url) {
        // Either a redirect:back prefix or a snbookgoback: marker anywhere in the URL counts as a
        // back request.
        if (url.startsWith("redirect:back") || url.contains("snbookgoback:")) {
            return true;
        }
        return false;
    }

    /**
     * 返回上一页
     */
    private void toReturn(String url) {
        // With no host activity nothing happens, yet redirect still reports the URL as handled.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 是否拦截不支持的 scheme,拨打电话时做处理
     */
    private boolean isToCall(String url) {
        return url.startsWith("tel:");
    }

    /**
     * 拨打电话
     */
    private boolean call(String url) {
        // replace strips every "tel:" occurrence, not just the prefix, and the rest must be digits
        // only. So "tel:12345" dials, but "tel:+1 23" or "tel:12-3" returns false and is left to
        // the web view. A bare "tel:" gives an empty string; it passes the digit check but is
        // rejected by dialTelephone.
        String phoneNum = url.replace("tel:", "");
        if (TextUtils.isDigitsOnly(phoneNum)) {
            return dialTelephone(phoneNum);
        }

        return false;
    }

    private boolean dialTelephone(String telPhone) {
        if (telPhone.trim().length() == 0) {
            return false;
        }
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call. Any
        // exception while starting it, such as when no dialer app exists, returns false.
        try {
            Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telPhone));
            getActivity().startActivity(intentCall);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 银付宝开通成功检查
     *
     * @param url 链接地址
     * @return true：开通成功，false：开通不成功
     */
    private boolean yfbActiveSuccess(String url) {
        boolean isActiveSuccess = false;
        // Only an exact match of the whole URL counts, so an added query string fails. mUserInfo
        // must be non-null when this URL arrives.
        if (url != null && "https://mpay.shop.example/androidYFBActiveSuccess".equals(url)) {

            SuningEBuyApplication.getInstance().mUserInfo.eppActiveStat = "1";
            isActiveSuccess = true;
        }
        return isActiveSuccess;
    }

    /**
     * 跳转到上一页
     *
     * @param url 链接地址
     */
    private void toPreviousPage(String url) {
        // RESULT_OK with isActiveSuccess set to true is returned to the caller only under a
        // BaseFragmentActivity host; redirect reports the URL as handled either way.
        if (getActivity() instanceof BaseFragmentActivity) {
            boolean isActiveSuccess = true;
            Intent intent = new Intent();
            intent.putExtra("isActiveSuccess", isActiveSuccess);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    private boolean isToMyTickets(String url) {
        if (url.contains("toMyCoupon=1")) {
            return true;
        }

        return false;
    }

    /**
     * 拦截绑定手机成功页面链接
     *
     * @return 是否为当前环境的绑定成功页面
     */
    private boolean isBindSuccess(String url) {
        String bindSuccessUrl;
        SuningEBuyConfig config = SuningEBuyConfig.getInstance();
        // The expected success path depends on the configured environment, and any environment
        // other than PRD or PRE uses the last one. Matching is by substring, so the scheme and the
        // query are ignored.
        if (config.env == SuningEnvConfig.Env.PRD) {
            bindSuccessUrl = "aq.shop.example/asc/wap/mobile/mobile/bindsuccess_1.do";
        } else if (config.env == SuningEnvConfig.Env.PRE) {
            bindSuccessUrl = "aqpre.shop-test.example/asc/wap/mobile/bindsuccess_1.do";
        } else {
            bindSuccessUrl = "aqsit.shop-test.example/asc/wap/mobile/bindsuccess_1.do";
        }
        return (url.contains(bindSuccessUrl));
    }

    private void toMyTickets() {
        // The coupons screen is opened only from a BaseFragmentActivity host; otherwise the URL is
        // still consumed.
        if (getActivity() instanceof BaseFragmentActivity) {
            Intent intent = new Intent(getActivity(), CouponsActivity.class);
            getActivity().startActivity(intent);
        }
    }
}
