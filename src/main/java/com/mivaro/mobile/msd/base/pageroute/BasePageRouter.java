/*
 * Maps a numeric type code and up to two string parameters to a page to open. dispatch parses the
 * code and picks one branch. Some branches call PageNavigator directly, such as home, login, cart,
 * settings, address, tab or category search. The others call abstract hooks that subclasses
 * implement. An optional Bundle is copied into a fresh Intent, which is passed to the hooks that
 * take one. When the context is a NotificationRouterActivity, dispatch finishes it afterwards,
 * except for the codes whose pages close it themselves.
 */
package com.mivaro.mobile.msd.base.pageroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.base.notification.ui.NotificationRouterActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterListener;

/**
 * 页面跳转统一管理类
 */
public abstract class BasePageRouter {

    /**
     * This is the log tag for dispatch; subclasses can change it.
     */
    protected String tag = "PageRouter";
    protected Context context;
    /**
     * Nothing here assigns the listener. Only openDefaultPage reads it, and that method falls back
     * to the home page when it is null.
     */
    protected PageRouterListener listener;

    public BasePageRouter(Context context) {
        this.context = context;
    }

    /**
     * @param param1 typecode（跳转类型）
     * @param param2 （跳转参数）
     * @param param3 (跳转二级参数)
     */
    public void dispatch(String param1, String param2, String param3) {
        dispatch(param1, param2, param3, null);
    }

    /**
     * @param param1 typecode（跳转类型）
     * @param param2 （跳转参数）
     * @param param3 (跳转二级参数)
     */
    public void dispatch(String param1, String param2, String param3, Bundle extra) {
        SuningLog.d(tag, param1);
        // A null or empty code skips parsing. It opens the default page and closes the router
        // activity.
        if (TextUtils.isEmpty(param1)) {
            openDefaultPage();
            if (context instanceof NotificationRouterActivity) {
                ((NotificationRouterActivity)context).finish();
            }
        } else {
            // The code is trimmed before parsing, so " 1003 " becomes 1003. Any value without a
            // case, such as 1019, falls to the default branch and opens home.
            int typeCode = StringUtil.parseIntByString(param1.trim());
            Intent intent = new Intent();
            // Extras are copied only onto this intent. Branches that do not receive it, such as
            // 1001, 1003 or 1008, ignore them.
            if (null != extra) {
                intent.putExtras(extra);
            }
            // This flag is set only for the codes handed to startYfbQb, which keeps the router
            // activity open for that page to close.
            boolean isLogin = false;
            switch (typeCode) {
                case 1001:
                    openHomePage();
                    break;
                case 1002://跳转到web链接
                    openPage1002(intent, param2, param3);
                    break;
                case 1003://跳转商品详情
                    SuningLog.d(tag, param2);
                    openPage1003(param2);
                    break;
                case 1004:
                    openPage1004(intent);
                    break;
                case 1005:// 打开容券钱包
                    openPage1005(intent);
                    break;
                case 1006:// 打开订单列表(全部订单)
                    openPage1006(intent);
                    break;
                case 1007:
                    openPage1007(intent);
                    break;
                case 1008:
                    openTarget(param2, param3);
                    break;
                case 1009://shopping cart
                    openPage1009();
                    break;
                case 1010:
                    openPage1010();
                    break;
                case 1011:
                    openPage1011(intent, param2);
                    break;
                case 1012:
                    openPage1012(intent, param2);
                    break;
                case 1013:
                // Codes 1013, 1014, 1015 and 1018 share one hook, which gets the code itself to
                // tell them apart.
                case 1014:
                case 1015:
                case 1018:
                    // 页面自行处理关闭
                    isLogin = true;
                    startYfbQb(typeCode);
                    break;
                case 1016: // 设置页面
                    openPage1016();
                    break;
                case 1017: //收货地址
                    openPage1017();
                    break;
                case 1099:
                    openActivityPage();
                    break;
                case 2000: // 登录
                    openPage2000();
                    break;
                case 2001: //外卖广告
                    openPage2001(param2);
                    break;
                default:
                    openHomePage();
                    break;
            }
            // For every other code, the router activity finishes right after the navigation call
            // has been made.
            if (!isLogin && context instanceof NotificationRouterActivity) {
                ((NotificationRouterActivity)context).finish();
            }
        }
    }

    protected void openDefaultPage() {
        // A set listener takes precedence; without one, the default page is the home page.
        if (listener != null) {
            listener.startDefaultPage();
        } else {
            new PageNavigator(context).openHome();
        }
    }

    protected void openHomePage() {
        new PageNavigator(context).openHome();
    }


    protected void openPage2000() {
        new PageNavigator(context).openStoreLogin();
    }

    protected void openTarget(String param1, String param2) {

        // Here param2 is dispatch's third argument. If it is empty, home opens. If it is "0", the
        // tab keyed by param1 opens. Any other value runs a category search for param1. For
        // example, dispatch("1008", "x", "0") calls openTabAndPostEvent("x").
        if (TextUtils.isEmpty(param2)) {
            openHomePage();
        } else {
            if ("0".equals(param2)) {
                //跳转推荐栏目
                new PageNavigator(context).openTabAndPostEvent(param1);
            } else {
                //跳转分类搜索
                new PageNavigator(context).openCategorySearch(param1);
            }
        }
    }

    // 跳轉購物車
    protected void openPage1009() {
        new PageNavigator(context).openShoppingCart();
    }

    protected void openPage1010() {
        new PageNavigator(context).openMainTab3();
    }

    // 跳转到设置页面
    protected void openPage1016() {
        new PageNavigator(context).openSettings();
    }

    // 跳转到收货地址页面
    protected void openPage1017() {
        new PageNavigator(context).openReceiveAddrList();
    }

    /**
     * 跳转到web链接
     */
    protected abstract void openPage1002(Intent intentArgs, String param2, String param3);

    // 跳转商品详情
    protected abstract void openPage1003(String param);

    /**
     * Code 1004 is handled by this hook. Like the other Intent-taking hooks, it receives the
     * intent carrying any extras from dispatch.
     */
    protected abstract void openPage1004(Intent intentArgs);

    // 打开订单列表(全部订单)
    protected abstract void openPage1006(Intent intentArgs);

    // 打开容券钱包
    protected abstract void openPage1005(Intent intentArgs);

    // 打开订单详情
    protected abstract void openPage1011(Intent intentArgs, String param);

    // 打开订单跟踪
    protected abstract void openPage1012(Intent intentArgs, String param);

    // 跳转到yinfubao相关页面
    protected abstract void startYfbQb(final int typeCode);

    // 跳转到活动页面
    protected abstract void openActivityPage();

    //跳转到外卖广告
    protected abstract void openPage2001(String param);

    //打开帮助与反馈界面
    protected abstract void openPage1007(Intent intentArgs);
}
