/*
 * Routes web page requests to the native product detail page. execute matches the action name,
 * unpacks positional string arguments and calls a goTo method. That method builds a Bundle of
 * extras, forms a route target string and hands both to a PageLauncher created from the activity
 * captured in pluginInitialize. Both routes copy the web view's clear-top setting into the bundle,
 * and execute returns false even when an action matched and success was sent.
 */
package com.mivaro.mobile.msd.host.webview.plugins;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.msd.host.pageroute.PageLauncher;
import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;
import com.mivaro.mobile.sdk.webview.plugin.CallbackContext;

import org.json.JSONArray;

public class Goods extends ActivityResultCallback {
    protected static final String TAG = "SnappApp";
    /**
     * Set in pluginInitialize; the goTo methods read preferences and create the launcher from it,
     * so they need initialization to have run first.
     */
    WebViewActivity activity;

    @Override
    protected void pluginInitialize() {
        activity = (WebViewActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        boolean pluginOK = false;
        // optString gives an empty string for a missing position, so short argument lists still
        // reach the goTo methods.
        if ("goToProductDetail".equals(action) && null != args) {
            goToProductDetail(args.optString(0), args.optString(1), args.optString(2));
            callbackContext.success("");
        } else if ("goToProductDetailTreaty".equals(action) && null != args) {
            goToProductDetailTreaty(args.optString(0), args.optString(1), args.optString(2),
                    args.optString(3), args.optString(4));
            callbackContext.success("");
        }
        return pluginOK;
    }

    public void goToProductDetail(String shopCode, String productId, String itemType) {

        // Item type "6" is dropped with no launch. The forwarding call puts this method's shopCode
        // in the target slot and its productId in the store-name slot, and passes null for the
        // bundle's productId, id and view type.
        if (!"6".equals(itemType)) {
            goToProductDetail(null, shopCode, itemType, null, null, productId);
        }
    }

    public void goToProductDetail(String shopCode, String productId, String itemType, String id, String wapViewType, String storeName) {
        String cityCode = activity.getSharedPreferences("MSDPreferences", Context.MODE_PRIVATE)
                .getString("cityCode", "9173");

        Bundle mData = new Bundle();
        mData.putString("productId", shopCode);
        // Only types "0", "1" and "2" add extras; any other type gets just productId and
        // isNeedClearTop.
        if ("0".equals(itemType)) {
            mData.putString("cityCode", cityCode);
        } else if ("1".equals(itemType)) {
            mData.putString("cityCode", cityCode);
            mData.putString("xgrppu_id", id);
            mData.putString("wapViewType", wapViewType);
            mData.putBoolean("isRush", true);
        } else if ("2".equals(itemType)) {
            mData.putString("actId", id);
            mData.putString("wapViewType", wapViewType);
        }
        mData.putBoolean("isNeedClearTop", ((BusyWebView) webView).getClearTop());

        // Worked case: productId "123" with storeName "S01" gives "123_S01", with "0000000000" it
        // gives "123_", and an empty or null storeName leaves "123".
        if (!TextUtils.isEmpty(storeName)) {
            productId = productId + "_";
            if (!"0000000000".equalsIgnoreCase(storeName)) {
                productId += storeName;
            }
        }
        PageLauncher pageLauncher = new PageLauncher(activity);
        pageLauncher.launch(6, 1013, productId, mData);
    }

    public void goToProductDetailTreaty(String shopCode, String productId, String ticketNumber, String buyType, String treatyType) {
        Bundle mData = new Bundle();
        mData.putBoolean("isNeedClearTop", ((BusyWebView) webView).getClearTop());
        mData.putString("buyType", buyType);
        mData.putString("treatyType", treatyType);
        if (!TextUtils.isEmpty(productId)) {
            shopCode = shopCode + "_";
            if (!"0000000000".equalsIgnoreCase(productId)) {
                shopCode += productId;
            }
        }
        PageLauncher pageLauncher = new PageLauncher(activity);
        pageLauncher.launch(6, 1013, shopCode, mData);
    }
}
