package com.mivaro.mobile.ucwv.ui.title;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.ucwv.utils.ActivityJumpUtils;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the overflow menu for a web page. With no configured buttons it shows a fixed set
 * (message center, optional share, home, refresh). Otherwise it adds one item per configured
 * button.
 */
public class MenuManager {
    Activity mActivity;
    BusyWebView mBusyWebView;
    List<MenuButton> mMenuButtonList;
    protected ShareInfo mShareInfo;
    private WebViewPopupMenu mWebViewPopupMenu;

    /**
     * Item ids for the fixed menu only. Configured menus use list indexes as ids instead.
     */
    private static final int SHARE = 11;
    private static final int HOME = 10;
    private static final int REFRESH = 12;
    private static final int NEWS = 13;

    public MenuManager(Activity activity, BusyWebView busyWebView) {
        this.mActivity = activity;
        this.mBusyWebView = busyWebView;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        mShareInfo = shareInfo;
    }

    private void showWebViewPopupMenu(View v) {
        showWebViewPopupMenu(v, false, false, false, "");
    }

    public void updateMessageNum(boolean isShowNum, String msgNum) {
        SuningLog.e("---message---", "MenuManager updateMessageNum into");
        SuningLog.e("---message---","MenuManager mWebViewPopupMenu = " + mWebViewPopupMenu);
        if(null != mWebViewPopupMenu) {
            mWebViewPopupMenu.updateMsgNum(isShowNum, msgNum);
        }
    }

    /**
     * Keeps the newest popup so updateMessageNum reaches the one on screen. A menu with no items
     * is built but not shown, because show() throws on an empty menu.
     */
    final void showWebViewPopupMenu(View v, boolean isHomeAndRefreshVisible, boolean isShowDot, boolean isShowNum, String numText) {
        mWebViewPopupMenu = createWebViewMenu(isHomeAndRefreshVisible, isShowDot, isShowNum, numText);
        if (mWebViewPopupMenu.size() != 0) {
            mWebViewPopupMenu.show(v);
        }
    }

    public WebViewPopupMenu createWebViewMenu(boolean isHomeAndRefreshVisible, boolean isShowDot, boolean isShowNum, String numText) {
        WebViewPopupMenu menu = new WebViewPopupMenu(mActivity);

        // A null button list is treated like an empty one and gives the fixed menu.
        int size = mMenuButtonList != null ? mMenuButtonList.size() : 0;
        if (size == 0) {
            // The dot variant is used when home and refresh are visible; otherwise the message
            // item shows a number badge.
            if (isHomeAndRefreshVisible) {
                menu.add(NEWS, R.string.msg_center_tab, isShowDot).setIcon(mActivity.getResources().getDrawable(R.drawable.ucwv_msg_center_icon));
            } else {
                menu.add(NEWS, R.string.msg_center_tab, isShowNum, numText).setIcon(mActivity.getResources().getDrawable(R.drawable.ucwv_msg_center_icon));
            }
            // mShareInfo is dereferenced here, so it must be set first; showMenu does this. Share
            // appears only when appType is "1".
            if ("1".equals(mShareInfo.appType)) {
                menu.add(SHARE, R.string.act_webview_menu_share).setIcon(mActivity.getResources().getDrawable(R.drawable.ucwv_navi_share));
            }
            menu.add(HOME, R.string.act_webview_menu_home).setIcon(mActivity.getResources().getDrawable(R.drawable.ucwv_navi_home));
            menu.add(REFRESH, R.string.act_webview_menu_refresh).setIcon(mActivity.getResources().getDrawable(R.drawable.ucwv_navi_refresh));
            menu.setOnItemSelectedListener(new WebViewPopupMenu.OnItemSelectedListener() {

                @Override
                public void onItemSelected(MenuItem item) {
                    switch (item.getItemId()) {
                        case SHARE:
                            share(mShareInfo);
                            break;
                        case HOME:
                            home();
                            break;
                        case REFRESH:
                            refresh();
                            break;
                        case NEWS:
                            PageRouterUtils.getInstance().route(0, 1008, "");
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Each item id is the button's index in the list, which the listener uses to find the
            // button again. Buttons whose param matches nothing, or share with appType other than
            // "1", add no item, so ids can skip numbers.
            for (int i = 0; i < size; i++) {
                MenuButton menuBtn = mMenuButtonList.get(i);
                // A param that is an http or https URL is an icon address. The configured title is
                // shown, and a click runs the button's callBack.
                if (!TextUtils.isEmpty(menuBtn.param) && (menuBtn.param.startsWith("http://") || menuBtn.param.startsWith("https://"))) {//读取配置的图片路径
                    MenuItem menuItem = menu.add(i);
                    menuItem.setIconStr(menuBtn.param);
                    menuItem.setTitle(menuBtn.title);
                } else if ("100".equals(menuBtn.param)) {//分享
                    if ("1".equals(mShareInfo.appType)) {
                        menu.add(i, R.string.act_webview_menu_share).setIcon(mActivity.getResources().getDrawable(R.drawable.ucwv_navi_share));
                    }
                } else if ("101".equals(menuBtn.param)) {//主页
                    menu.add(i, R.string.act_webview_menu_home).setIcon(mActivity.getResources().getDrawable(R.drawable.ucwv_navi_home));
                } else if ("102".equals(menuBtn.param)) {//刷新
                    menu.add(i, R.string.act_webview_menu_refresh).setIcon(mActivity.getResources().getDrawable(R.drawable.ucwv_navi_refresh));
                }
            }
            menu.setOnItemSelectedListener(new WebViewPopupMenu.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MenuItem item) {
                    int itemId = item.getItemId();
                    int size = mMenuButtonList.size();
                    // Ids at or past the list size wrap around. For example, id 5 with 3 buttons
                    // maps to index 2.
                    if (itemId >= size) {
                        itemId = itemId % size;
                    }
                    MenuButton menuBtn = mMenuButtonList.get(itemId);
                    if ("100".equals(menuBtn.param)) {
                        share(mShareInfo);
                    } else if ("101".equals(menuBtn.param)) {
                        home();
                    } else if ("102".equals(menuBtn.param)) {
                        refresh();
                    } else {
                        // Any other button calls its callBack as a no-argument page function. For
                        // example, callBack "foo" loads "javascript:foo()".
                        mBusyWebView.loadUrl("javascript:" + menuBtn.callBack + "()");
                    }
                }
            });
        }
        return menu;
    }

    /**
     * The third share argument joins title and content with a comma, e.g. "T,C".
     */
    final void share(ShareInfo shareInfo) {
        setClickEvent("1100103");
        SuningLog.e("---share from ... ---", "title:" + shareInfo.title + " content:" + shareInfo.context + " wxcircletitle" + shareInfo.wxCircleTitle);
        ActivityJumpUtils.toShare(mActivity, shareInfo.title, shareInfo.context,shareInfo.title+","+shareInfo.context,
                shareInfo.wxCircleTitle, shareInfo.shareurl, shareInfo.shareimg, "", -1,
                null, null, 1000);
    }

    final void home() {
        setClickEvent("1100110");
        PageRouterUtils.getInstance().route(0, 1001, null);
    }

    /**
     * With a network, a non-blank first-load URL is loaded once and then cleared, so later
     * refreshes plain-reload the current page. Without a network, only the loading progress is set
     * to 15.
     */
    final void refresh() {
        setClickEvent("1100109");
        ConnectivityManager connMgr = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (mBusyWebView.getFirstLoadUrl() != null && !TextUtils.isEmpty(mBusyWebView.getFirstLoadUrl().trim())) {
                mBusyWebView.loadUrl(mBusyWebView.getFirstLoadUrl());
                mBusyWebView.setFirstLoadUrl("");
            } else {
                mBusyWebView.reload();
            }
        } else {
            SNPluginInterface mPluginInterface = mBusyWebView.getPluginInterface();
            if (mPluginInterface != null) {
                mPluginInterface.setLoadingProgress(15);
            }
        }
    }

    public void setMenuButtonList(List<MenuButton> butlist) {
        mMenuButtonList = butlist;
    }

    /**
     * Share info is cleared and the menu is built 100 ms later on the main looper. Only share info
     * set through setShareInfo within that delay is used.
     */
    public void showMenu(final View v, final String wapTitle, final String wapUrl, final boolean isHomeAndRefreshVisible, final boolean showUnread, final String unreadNumStr) {
        mShareInfo = null;

        final Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mShareInfo == null) {
                    // With no share info, a default with appType "0" is created, which keeps the
                    // share item out of the menu.
                    mShareInfo = new ShareInfo();
                    mShareInfo.appType = "0";
                } else {
                    if (TextUtils.isEmpty(mShareInfo.title)) {
                        String title = wapTitle != null ? wapTitle : "";
                        mShareInfo.title = title;
                    }
                    String url = wapUrl != null ? wapUrl : "";
                    if (TextUtils.isEmpty(mShareInfo.shareurl)) {
                        // The share URL comes from the page URL, e.g. "p_1.html" becomes
                        // "p_0.html".
                        mShareInfo.shareurl = url.replace("_1.", "_0.");
                    }
                    if (TextUtils.isEmpty(mShareInfo.context)) {
                        mShareInfo.context = mActivity.getString(R.string.act_webview_shareinfo_default);
                    }
                }
                // An unread number takes precedence over the dot and over the home and refresh
                // variant.
                if (showUnread && !TextUtils.isEmpty(unreadNumStr)) {
                    showWebViewPopupMenu(v, false, false, showUnread, unreadNumStr);
                } else if (isHomeAndRefreshVisible) {
                    showWebViewPopupMenu(v, true, isHomeAndRefreshVisible, false, "");
                } else {
                    showWebViewPopupMenu(v, true, isHomeAndRefreshVisible, false, "");
                }
            }
        };
        mHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * One configured button, read from the JSON keys "title", "callBack" and "params".
     */
    public class MenuButton {
        String title;
        String callBack;
        String param;

        public MenuButton(JSONObject json) {
            title = getString(json, "title");
            callBack = getString(json, "callBack");
            param = getString(json, "params");
        }

        /**
         * A missing or unreadable key is logged and leaves the field null.
         */
        private String getString(JSONObject json, String name) {
            String ret = null;
            try {
                ret = json.getString(name);
            } catch (JSONException e) {
                SuningLog.e("getString", e);
            }
            return ret;
        }
    }

    /**
     * Null or empty ids are not reported.
     */
    public void setClickEvent(String partID) {
        if(!TextUtils.isEmpty(partID)) {
            StatisticsTools.setClickEvent(partID);
        }
    }

}
