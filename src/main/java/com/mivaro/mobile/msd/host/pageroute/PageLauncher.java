package com.mivaro.mobile.msd.host.pageroute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.base.setting.ui.SettingActivity;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.host.version.ui.VersionUpdateActivity;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.host.webview.WebViewConstants;
import com.mivaro.mobile.msd.login.login.ui.LogonActivity;
import com.mivaro.mobile.msd.mixsearch.ui.GoSearchActivity;
import com.mivaro.mobile.msd.mixsearch.ui.SearchListActivity;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrListActivity;
import com.mivaro.mobile.msd.myebuy.entrance.ui.FeedBackActivity;
import com.mivaro.mobile.msd.member.info.ui.CouponsActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderDetailActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.shopcart.information.ui.ShoppingCartActivity;
import com.mivaro.mobile.msd.worthbuy.ui.FavoriteActivity;

/**
 * Opens the page that an ad, a push or a link names by its page type code (PageConstants) and id;
 * a type that this app has no page for leads home.
 */
public class PageLauncher implements PageConstants {

    private final Activity activity;

    public PageLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(int requestCode, String typeCode, String id) {
        launch(requestCode, typeCode, id, (Bundle) null);
    }

    public void launch(int requestCode, String typeCode, String id, String extId) {
        Bundle extras = new Bundle();
        extras.putString("extId", extId);
        launch(requestCode, typeCode, id, extras);
    }

    public void launch(int requestCode, int typeCode, String id, Bundle extras) {
        launch(requestCode, String.valueOf(typeCode), id, extras);
    }

    public void launch(int requestCode, int typeCode, String id) {
        launch(requestCode, String.valueOf(typeCode), id, (Bundle) null);
    }

    public void launch(int requestCode, String typeCode, String id, Bundle extras) {
        int type;
        try {
            type = Integer.parseInt(typeCode == null ? "" : typeCode.trim());
        } catch (NumberFormatException e) {
            goHome();
            return;
        }
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        switch (type) {
            case PAGE_WAP:
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra(WebViewConstants.PARAM_URL, id);
                break;
            case PAGE_GOOD_DETAIL:
                String[] codes = (id == null ? "" : id).split("_");
                intent.setClass(activity, GoodsDetailActivity.class);
                intent.putExtra("productCode", codes[0]);
                intent.putExtra("shopCode", codes.length > 1 ? codes[1] : "");
                break;
            case PAGE_SEARCH:
                intent.setClass(activity, GoSearchActivity.class);
                break;
            case PAGE_SEARCH_RESULT:
                intent.setClass(activity, SearchListActivity.class);
                intent.putExtra("keyWord", id);
                break;
            case PAGE_SHOPPINGCART:
                intent.setClass(activity, ShoppingCartActivity.class);
                break;
            case PAGE_MYTICKET_DISCOUNT:
            case PAGE_MYTICKET_CASH:
                intent.setClass(activity, CouponsActivity.class);
                break;
            case PAGE_ORDER_ALL:
                intent.setClass(activity, MyOrderListActivity.class);
                break;
            case PAGE_ORDER_WAIT_PAY:
                intent.setClass(activity, MyOrderListActivity.class);
                intent.putExtra("fromFlag", "notPay");
                break;
            case PAGE_ORDER_DETAIL:
                intent.setClass(activity, MyOrderDetailActivity.class);
                intent.putExtra("orderId", id);
                break;
            case PAGE_ADDRESS_MANAGER:
                intent.setClass(activity, ReceiveAddrListActivity.class);
                break;
            case PAGE_USER_FEEDBACK:
                intent.setClass(activity, FeedBackActivity.class);
                break;
            case PAGE_UPGRADE:
                intent.setClass(activity, VersionUpdateActivity.class);
                break;
            case PAGE_SETTING:
                intent.setClass(activity, SettingActivity.class);
                break;
            case PAGE_LOGON:
                intent.setClass(activity, LogonActivity.class);
                break;
            case PAGE_FAVORITE:
                intent.setClass(activity, FavoriteActivity.class);
                break;
            default:
                goHome();
                return;
        }
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    private void goHome() {
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).startHomeActivity(" msd.tabChanedHome");
        }
    }

}
