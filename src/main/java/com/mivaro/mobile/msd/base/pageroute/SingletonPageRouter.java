/*
 * Dispatches scan results and link URIs to pages. A single, lazily created instance holds no
 * state, so each call passes its own Context. routeUri takes one of three paths: a URI carrying
 * snstoreTypeCode= is split into a target code and parameters and handed to
 * DefaultPageRouter.route; a full web URL opens in a web view; anything else, including an empty
 * URI, opens the home tab. On the web-view and home paths it finishes the context itself when it
 * is a NotificationRouterActivity.
 */
package com.mivaro.mobile.msd.base.pageroute;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.base.notification.ui.NotificationRouterActivity;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanCodelModel;

/**
 * 页面路由 单例跳转分发路由类
 */
public class SingletonPageRouter {

    private static SingletonPageRouter self = null;
    private static String TAG = SingletonPageRouter.class.getSimpleName();

    private SingletonPageRouter() {

    }

    /**
     * Creates the instance on first call; the null check is repeated inside the class lock so
     * threads racing here create only one instance.
     */
    public static SingletonPageRouter getInstance() {
        if (self == null) {
            synchronized (SingletonPageRouter.class) {
                if (self == null) {
                    self = new SingletonPageRouter();
                }
            }
        }
        return self;
    }

    /** 跳转到扫码商品详情页 */
    public void routeScanCode(Context context, SXSScanCodelModel goodsInfo, String resultCode) {
        // Pure delegation; the scanned goods model and result code pass unchanged to the
        // navigator.
        new IntentNavigator(context).gotoScanCodeGoods(
                goodsInfo, resultCode);
    }

    /**
     * Empty uri goes to home. A uri containing snstoreTypeCode= is parsed and routed. A web URL
     * opens in the web view. Anything else goes to home.
     */
    public void routeUri(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            new IntentNavigator(context).gotoHomeTab();
            if(context instanceof NotificationRouterActivity){
                ((NotificationRouterActivity) context).finish();
            }
        } else {
            SuningLog.d(TAG, uri);
            if (uri.contains("snstoreTypeCode=")) {
                String targetPage = "";
                // Example: "abc?snstoreTypeCode=1003&snstoreId=77&extId=5" splits into "abc?" and
                // "1003&snstoreId=77&extId=5", giving targetPage "1003" and, once the trailing
                // separator is dropped, itemId "abc". Only the first segment after the key is
                // read.
                String[] splitParams = uri.split("snstoreTypeCode=");
                String itemId = splitParams[0];
                // A URI ending in the key splits into one part because split drops trailing empty
                // strings; targetPage then stays empty, itemId keeps its last character, and the
                // router opens its default page.
                if (splitParams.length > 1) {
                    int andIndex = splitParams[1].indexOf("&");
                    if (andIndex != -1) {
                        targetPage = splitParams[1].substring(0, andIndex);
                    } else {
                        targetPage = splitParams[1].substring(0);
                    }
                    if (itemId.length() > 0) {
                        // Drops the one character just before the key, the '?' in the example
                        // above.
                        itemId = itemId.substring(0, itemId.length() - 1);
                    }
                }
                // extId defaults to "0" when absent; snstoreId defaults to an empty string.
                String param1 = "0";
                String param2 = "";
                splitParams = uri.split("extId=");
                if (splitParams.length > 1) {
                    int andIndex = splitParams[1].indexOf("&");
                    if (andIndex != -1) {
                        param1 = splitParams[1].substring(0, splitParams[1].indexOf("&"));
                    } else {
                        param1 = splitParams[1].substring(0);
                    }
                }
                splitParams = uri.split("snstoreId=");
                if (splitParams.length > 1) {
                    // The store id ends at the next '&', if any.
                    int andIndex = splitParams[1].indexOf("&");
                    param2 = andIndex != -1 ? splitParams[1].substring(0, andIndex) : splitParams[1].substring(0);
                }
                // Arguments are reordered: the store id goes in as itemId, extId as param1 and the
                // prefix before the key as param2. Returning here leaves finishing the router
                // activity to that route call.
                new DefaultPageRouter(context).route(targetPage, param2, param1, itemId);
                return;
            } else if (Patterns.WEB_URL.matcher(uri).matches()) {
                new IntentNavigator(context).openWebView(uri);
                if(context instanceof NotificationRouterActivity){
                    ((NotificationRouterActivity) context).finish();
                }
            } else {
                new IntentNavigator(context).gotoHomeTab();
                if(context instanceof NotificationRouterActivity){
                    ((NotificationRouterActivity) context).finish();
                }
            }
        }
    }
}
