/*
 * Builds and shows the web view's popup menu. A caller may set share info and a list of
 * MenuItemInfo entries. loadShareInfoAndShow clears the share info, waits 100 ms on the main
 * thread and fills in defaults. It then calls showMenu, which builds the menu through createMenu
 * and shows it only if it has items. With no entries, createMenu adds a fixed set of items with
 * ids 10 to 13; otherwise each entry becomes an item whose id is its list index, and the click
 * listener maps that id back to the entry to share, open home, reload or run a JavaScript
 * callback.
 */
package com.mivaro.mobile.msd.base.webview.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.ucwv.ui.title.MenuItem;
import com.mivaro.mobile.msd.base.webview.model.ShareInfo;

import java.util.List;

public class ShareMenu {
    SuningActivity activity;
    BusyWebView webView;
    /**
     * Null or empty selects the default menu in createMenu; otherwise each entry's params value
     * chooses what kind of item it becomes.
     */
    List<MenuItemInfo> menuItems;

    protected ShareInfo shareInfo;

    public ShareMenu(SuningActivity conetxt, BusyWebView currWebView) {
        activity = conetxt;
        webView = currWebView;
    }

    public void setShareInfo(ShareInfo info) {
        this.shareInfo = info;
    }

    /**
     * Skips showing an empty menu, which can only happen when no custom entry matched a known
     * params value.
     */
    final void showMenu(View showView, boolean isExitMessage) {
        WebViewPopupMenu menu = createMenu(isExitMessage);
        if (menu.getItemCount() != 0) {
            menu.show(showView);
        }
    }

    public WebViewPopupMenu createMenu(boolean isExitMessage) {
        WebViewPopupMenu menu = new WebViewPopupMenu(activity);
        int menuSize = 0;
        if (menuItems != null) {
            menuSize = menuItems.size();
        }
        if (menuSize == 0) {
            // default menu: 10 share home page, 11 share, 12 refresh, 13 my app
            menu.addItem(13, R.string.my_sn2, isExitMessage).setIcon(activity.getResources().getDrawable(R.drawable.toolbar_ico_home));
            // The plain share item appears only when appType is "1"; loadShareInfoAndShow sets "0"
            // when no share info was supplied, which hides it.
            if ("1".equals(shareInfo.appType)) {
                menu.addItem(11, R.string.share).setIcon(activity.getResources().getDrawable(R.drawable.toolbar_ico_share));
            }
            menu.addItem(10, R.string.share_sn).setIcon(activity.getResources().getDrawable(R.drawable.toolbar_ico_snlogo));
            menu.addItem(12, R.string.refresh).setIcon(activity.getResources().getDrawable(R.drawable.toolbar_ico_refresh));
            menu.setItemClickListener(new MenuItemListener() {
                @Override
                public void onItemSelected(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case 10:
                            shareDefault();
                            break;
                        case 12:
                            reloadWebView();
                            break;
                        case 11:
                            share(shareInfo);
                            break;
                        case 13:
                            new IntentNavigator(activity).gotoMyTab();
                            break;
                    }
                }
            });
        } else {
            // Item ids are the entry index i, not a running count, so skipped entries leave gaps
            // and the listener can look the entry up by id; for example entries [url, "999",
            // "102"] give items with ids 0 and 2.
            for (int i = 0; i < menuSize; i++) {
                MenuItemInfo menuInfo = menuItems.get(i);
                if (!TextUtils.isEmpty(menuInfo.params) && (menuInfo.params.startsWith("http://") || menuInfo.params.startsWith("https://"))) {
                    MenuItem item = menu.addItem(i);
                    item.setIconStr(menuInfo.params);
                    item.setTitle(menuInfo.title);
                } else if ("100".equals(menuInfo.params)) {
                    if ("1".equals(shareInfo.appType)) {
                        menu.addItem(i, R.string.share).setIcon(activity.getResources().getDrawable(R.drawable.toolbar_ico_share));
                    }
                } else if ("101".equals(menuInfo.params)) {
                    menu.addItem(i, R.string.share_sn).setIcon(activity.getResources().getDrawable(R.drawable.toolbar_ico_snlogo));
                } else if ("102".equals(menuInfo.params)) {
                    menu.addItem(i, R.string.refresh).setIcon(activity.getResources().getDrawable(R.drawable.toolbar_ico_refresh));
                }
            }
            menu.setItemClickListener(new MenuItemListener() {
                @Override
                public void onItemSelected(MenuItem menuItem) {
                    int index = menuItem.getItemId();
                    int menuSize = menuItems.size();
                    // Wraps an id beyond the list back into range, e.g. id 5 with 3 entries
                    // becomes 2; menuItems is read at click time, so it reflects any list set
                    // after the menu was built.
                    if (index >= menuSize)
                        index = index % menuSize;
                    MenuItemInfo menuInfo = menuItems.get(index);
                    if ("100".equals(menuInfo.params)) {
                        share(shareInfo);
                    } else if ("101".equals(menuInfo.params)) {
                        shareDefault();
                    } else if ("102".equals(menuInfo.params)) {
                        reloadWebView();
                    } else {
                        // With callBack "onShare" this loads "javascript:onShare()", calling that
                        // page function with no arguments.
                        webView.loadUrl("javascript:" + menuInfo.callBack + "()");
                    }
                }
            });
        }
        return menu;
    }

    final void share(ShareInfo shareInfo) {
        // The share text joins title and context with a comma, so "Sale" and "Deals" give
        // "Sale,Deals"; the remaining arguments are fixed values.
        new PageNavigator(activity).openShare(shareInfo.title, shareInfo.context, shareInfo.title + "," + shareInfo.context, shareInfo.shareurl, shareInfo.shareimg, "", -1, null, null, 1000, false, "");
    }

    final void shareDefault() {
        new PageNavigator(activity).openHome();
    }

    final void reloadWebView() {
        webView.reload();
    }

    public void setMenuItems(List<MenuItemInfo> menuItems) {
        this.menuItems = menuItems;
    }

    public void loadShareInfoAndShow(final View view, final String title, final String url) {
        // Clearing first means the handler below sees only info supplied through setShareInfo
        // during the 100 ms delay; if none arrives, it builds an empty ShareInfo with appType "0".
        shareInfo = null;
        new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (shareInfo == null) {
                    shareInfo = new ShareInfo();
                    shareInfo.appType = "0";
                } else {
                    if (TextUtils.isEmpty(shareInfo.title)) {
                        shareInfo.title = title != null ? title : "";
                    }
                    if (TextUtils.isEmpty(shareInfo.shareurl)) {
                        // Only missing fields are filled; the URL fallback replaces each "_1."
                        // with "_0.", so "item_1.html" becomes "item_0.html".
                        shareInfo.shareurl = url != null ? url.replace("_1.", "_0.") : "";
                    }
                    if (TextUtils.isEmpty(shareInfo.context)) {
                        shareInfo.context = activity.getString(R.string.default_sharecontent);
                    }
                }
                // A positive unread message count becomes the flag that createMenu passes to the
                // first default item only.
                boolean isExitMessage = activity.getUserService().unreadMsgNum > 0;
                showMenu(view, isExitMessage);
            }
        }.sendEmptyMessageDelayed(0, 100);
    }
}
