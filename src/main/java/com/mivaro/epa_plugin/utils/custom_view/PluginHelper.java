/*
 * Gives the plug-in one static entry point to host services. It forwards click and error events to
 * the statistics processor, and it reads risk, location and device values and returns them as
 * strings. It also asks the host to open pages or share content through the callback held by
 * EPAFusionState. Page and share calls return nothing; they only pass fixed codes and a Bundle to
 * that callback, so EPAFusionState must already hold a callback when they run.
 */
package com.mivaro.epa_plugin.utils.custom_view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoHelper;

/**
 * 给插件提供的一些辅助方法
 */
public class PluginHelper {
    private static String cachedValue="";

    /**
     * 上报点击事件:资源id对应的字符串为key
     */
    public static void reportClickByResId(Context context,int stringRsid) {
        // The reported value is the resource text resolved for the current locale, so the same
        // button can report different values under different languages.
        StatisticsProcessorUtil.setCustomEvent("click", "clickno", context.getString(stringRsid));
    }

    /**
     * 上报点击事件:value为key
     */
    public static void reportClick(String value){
        StatisticsProcessorUtil.setCustomEvent("click", "clickno", value);
    }

    /**
     * 统计错误码
     */
    public static void reportErrorCode(String errorKey) {
        // Error codes go under their own event name and field, kept apart from the click events
        // above.
        StatisticsProcessorUtil.setCustomEvent("pluginTrustToefb","errorCode", errorKey);
    }

    public static String getRiskToken(){
        return RiskInfoHelper.getToken();
    }

    public static String getRiskSession(){
        return RiskInfoHelper.getSession();
    }

    /**
     * 打开优惠劵列表页
     */
    public static void openCouponPage() {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isFromShoppingCartCoppon", true);
        mBundle.putInt("requestCode", 106);
        // The same fixed code is sent as both request and result code, and the Bundle carries its
        // own separate request code for the host to read.
        EPAFusionState.getCallback().onActivityResult(331001, 331001, mBundle);
    }

    public static void shareContent(Activity context,int platform,String title, String url,String content,Bitmap icon){
        // The caller's platform values 0, 1 and 2 become the host's 1, 2 and 3; for example, 1 is
        // sent as 2. Any other value does nothing and raises no error. Note that url and content
        // swap places: onShare receives content before url.
        if(platform==0){
            EPAFusionState.getCallback().onShare(context, 1, title, content, url, icon);
        }else if(platform == 1){
            EPAFusionState.getCallback().onShare(context, 2, title, content, url, icon);
        }else if(platform == 2){
            EPAFusionState.getCallback().onShare(context, 3, title, content, url, icon);
        }
    }

    public static boolean isLogin() {
        return EPAFusionState.isLoggedIn();
    }

    public static String getDeviceId() {
        return DeviceInfoUtil.getDeviceId(EPAFusionState.getContext());
    }

    /** A message of the wallet's own style, here the plug-in's toast. */
    public static void showCustomToast(String message) {
        ToastUtils.show(message);
    }

    /** Device ids of the other platform; this one has none. */
    public static String getIosDeviceId() {
        return "";
    }

    public static String getProvince() {
        return RiskInfoHelper.getProvince();
    }

    public static String getCity() {
        return RiskInfoHelper.getCity();
    }

    public static String getLatitude() {
        return String.valueOf(RiskInfoHelper.getLatitude());
    }

    public static String getLongitude() {
        return String.valueOf(RiskInfoHelper.getLongitude());
    }

    public static String getChannelId() {
        return EPAFusionState.getUserId();
    }

    /**
     * 去除字符串前后的双引号
     */
    private static String stripQuotes(String sourceString){
        // Null or empty input gives an empty string, never null.
        if(TextUtils.isEmpty(sourceString)){
            return "";
        }
        String targetString=sourceString;
        // At most one quote is removed from each end, so "\"Home\"" becomes "Home". A lone quote
        // becomes empty, because once the first character is dropped the empty string no longer
        // ends with a quote.
        if(targetString.startsWith("\"")){
            targetString=targetString.substring(1);
        }
        if(targetString.endsWith("\"")){
            targetString=targetString.substring(0,targetString.length()-1);
        }
        return targetString;
    }

    /**
     * 返回风险级别
     */
    public static String getRiskLevel() {
        return String.valueOf(RiskInfoHelper.getLevel());
    }

    /**
     * 返回风险标签
     */
    public static String getRiskFlag() {
        return String.valueOf(RiskInfoHelper.getFlag());
    }

    /**
     * 判断是否root
     */
    public static String isRooted() {
        // The boolean is returned as the string "1" or "0", like the other getters that hand back
        // strings.
        return DeviceInfoUtil.isRoot() ? "1" : "0";
    }

    public static String getImsi() {
        return DeviceInfoUtil.getDeviceIMSI(EPAFusionState.getContext());
    }

    public static String getPhoneNumber() {
        return DeviceInfoUtil.getDevicePhoneNumber(EPAFusionState.getContext());
    }

    public static String getNetType() {
        return DeviceInfoUtil.getNetType(EPAFusionState.getContext());
    }

    /**
     * 返回无引号的SSID
     */
    public static String getWifiSsid() {
        // Surrounding quotes are removed by stripQuotes, and a null or empty SSID comes back as an
        // empty string.
        String wifiSsidString= stripQuotes(DeviceInfoUtil.getWifiSSID(EPAFusionState.getContext()));
        return wifiSsidString;
    }

    public static String getScreenHeight() {
        return String.valueOf(DeviceInfoUtil.getScreenHeight(EPAFusionState.getContext()));
    }

    public static String getScreenWidth() {
        return String.valueOf(DeviceInfoUtil.getScreenWidth(EPAFusionState.getContext()));
    }

    public static String getMacAddress() {
        return DeviceInfoUtil.getMacAddress(EPAFusionState.getContext());
    }

    public static void openAdPage(int msgType,String advertisingId){
        Bundle bundle=new Bundle();
        // The fixed first code is paired with the caller's msgType as the second code, and the ad
        // id travels in the Bundle under "adId".
        bundle.putString("adId",advertisingId);
        EPAFusionState.getCallback().onActivityResult(110001,msgType,bundle);
    }

    public static void openMainPage(){
        // No Bundle is sent, so the host receives null extras.
        EPAFusionState.getCallback().onActivityResult(1001,1001,null);
    }
}
