/*
 * Turns a page target code into a page launch. route parses the code to an int, copies any extras
 * into a fresh Intent, and switches on the code to call one hook. A few hooks open fixed pages
 * through IntentNavigator here, and the rest are abstract and left to subclasses. When the
 * router's context is a NotificationRouterActivity, route finishes it after dispatch, except for
 * codes 1013, 1014, 1015 and 1018. The Context given to the constructor is used by every hook for
 * navigation.
 */
package com.mivaro.mobile.msd.base.pageroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.base.notification.ui.NotificationRouterActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterListener;

/**
 * 推送消息分发路由抽象类
 */
public abstract class AbstractPageRouter {
    /**
     * Context used by every navigation hook; when it is a NotificationRouterActivity, route also
     * finishes it.
     */
    protected Context context;
    /**
     * Log tag for route's debug output; it is protected and non-final, so a subclass can replace
     * it.
     */
    protected String tag = "PageRouter";
    /**
     * Optional listener read only by openDefaultPage; nothing in this class assigns it, so it
     * stays null unless a subclass sets it.
     */
    protected PageRouterListener pageRouterListener;

    public AbstractPageRouter(Context context) {
        this.context = context;
    }

    /**
     * Page router
     */
    public void route(String targetPage, String itemId, String param1, String param2) {
        // Delegates with null extras, so the Intent handed to intent-based hooks starts with no
        // extras.
        route(targetPage, itemId, param1, param2, null);
    }

    /**
     * Page router
     * @param extras Bundle
     */
    public void route(String targetPage, String itemId, String param1, String param2, Bundle extras) {
        SuningLog.d(tag, targetPage);
        // An empty or null target skips parsing: the default page opens and the router activity is
        // finished at once.
        if (TextUtils.isEmpty(targetPage)) {
            openDefaultPage();
            if(context instanceof NotificationRouterActivity){
                ((NotificationRouterActivity) context).finish();
            }
            return;
        }

        // Set only by the cases whose page must keep the router activity open; the check after the
        // switch reads it.
        boolean flag = false;
        // Surrounding spaces are trimmed first, so " 1009 " routes like "1009"; whatever int the
        // parse yields for text that matches no case lands in default and opens the home page.
        int targetPageTag = StringUtil.parseIntByString(targetPage.trim());
        // Built for every code but used only by the hooks that take an Intent; copying extras here
        // is how those hooks receive the caller's Bundle.
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        switch (targetPageTag) {
            // 特卖首页
            case 1001:
                openHomePage();
                break;
            case 1002:
                openPageWithIntentAndParams(intent, itemId, param1, param2);
                break;
            // Use PageName to open special page
            case 1003:
                SuningLog.d(tag, itemId);
                openPageByName(itemId);
                break;
            case 1004:
                openPageWithIntent(intent);
                break;
            case 1005:
                openPageWithIntentC(intent);
                break;
            case 1006:
                openPageWithIntentB(intent);
                break;
            case 1007:
                openPageWithIntentD(intent);
                break;
            // 通过TYPE和url启动某个tab页面
            case 1008:
                // itemId is used as the url and param1 as the type, e.g. route("1008", "u", "0",
                // x) ends in gotoTabWithAddress("u").
                routeByType(itemId, param1);
                break;
            // 购物车界面
            case 1009:
                openPageG();
                break;
            // 我的界面
            case 1010:
                openPageH();
                break;
            case 1011:
                openPageWithIntentAndParamB(intent, itemId);
                break;
            case 1012:
                openPageWithIntentAndParam(intent, itemId);
                break;
            // the router activity is not finished for these pages
            case 1013:
            case 1014:
            case 1015:
            case 1018:
                // Keeps the router activity open; the hook gets the numeric code so one method can
                // tell these four apart.
                flag = true;
                openPageById(targetPageTag);
                break;
            // 设置页面
            case 1016:
                openPageI();
                break;
            // 收货人地址页面
            case 1017:
                openPageJ();
                break;
            // 通过页面名称以及请求类型打开页面
            case 1021:
                // The target code itself is passed as the type, so one hook serves 1021, 1023 and
                // 1024.
                openPageByNameAndType(itemId, 1021);
                break;
            case 1022:
                openPageByCode(itemId);
                break;
            case 1023:
                openPageByNameAndType(itemId, 1023);
                break;
            case 1024:
                openPageByNameAndType(itemId, 1024);
                break;
            case 1099:
                openFallbackPage();
                break;
            case 1100:
                openPageB();
                break;
            case 1101:
                openPageC();
                break;
            case 2000:
                openPageF();
                break;
            // 通过URL打开页面
            case 2001:
                openPageByUrl(itemId);
                break;
            case 2002:
                // Only param2 is passed for this code; itemId and param1 are not used.
                openPageByKey(param2);
                break;
            case 3001:
                openPageWithParam(itemId, param1);
                break;
            default:
                openHomePage();
                break;
        }
        // Finishes the router activity unless a case set flag; when the context is any other kind,
        // nothing is closed.
        if (!flag && context instanceof NotificationRouterActivity) {
            ((NotificationRouterActivity) context).finish();
        }
    }

    protected abstract void openFallbackPage();

    protected abstract void openPageById(int targetPageTag);

    protected abstract void openPageWithIntent(Intent intent);

    protected abstract void openPageWithIntentAndParam(Intent intent, String param);

    protected abstract void openPageWithIntentAndParams(Intent intent, String param1, String param2, String param3);

    protected abstract void openPageByName(String param);

    protected abstract void openPageByNameAndType(String param, int type);

    /**
     * Uses the listener when a subclass has set one, otherwise opens the home tab, the same page
     * openHomePage opens.
     */
    protected void openDefaultPage() {
        if(pageRouterListener != null){
            pageRouterListener.startDefaultPage();
        }else {
            new IntentNavigator(context).gotoHomeTab();
        }
    }

    protected abstract void openPageWithParam(String param1, String param2);

    protected abstract void openPageB();

    protected abstract void openPageWithIntentB(Intent intent);

    protected abstract void openPageWithIntentAndParamB(Intent intent, String param);

    protected abstract void openPageByUrl(String param);

    protected abstract void openPageC();

    protected abstract void openPageWithIntentC(Intent intent);

    protected abstract void openPageByCode(String param);

    protected abstract void openPageWithIntentD(Intent intent);

    protected abstract void openPageByKey(String param);

    protected void openHomePage() {
        new IntentNavigator(context).gotoHomeTab();
    }

    protected void openPageF() {
        new IntentNavigator(context).gotoStoreLogin();
    }

    /**
     * 根据类型和URL进入不同tab
     */
    protected void routeByType(String url, String type) {
        // An empty type opens home; "0" opens the tab with the url as address, and any other type
        // opens a category search with the url.
        if (TextUtils.isEmpty(type)) {
            openHomePage();
        } else {
            if ("0".equals(type)) {// 0 跳转自营tab页，即闪购页面
                new IntentNavigator(context).gotoTabWithAddress(url);
            } else {// 跳转pp坑位
                new IntentNavigator(context).gotoCategorySearch(url);
            }
        }
    }

    /** 打开购物车页面. */
    protected void openPageG() {
        new IntentNavigator(context).gotoShopcart();
    }

    /** 打开我的页面. */
    protected void openPageH() {
        new IntentNavigator(context).gotoMyTab();
    }

    /** 打开设置 页面. */
    protected void openPageI() {
        new IntentNavigator(context).gotoSettings();
    }

    /** 打开收货人地址列表页面. */
    protected void openPageJ() {
        new IntentNavigator(context).gotoReceiveAddrList();
    }
}
