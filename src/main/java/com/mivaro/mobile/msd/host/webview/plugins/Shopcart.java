/*
 * Lets the web page drive cart actions in the hosting WebViewActivity: opening the cart, opening
 * order confirmation, enabling refresh on return, and adding an item. execute reads positional
 * arguments, calls the matching method and sends an empty success. Unknown actions get an error
 * and a false return.
 */
package com.mivaro.mobile.msd.host.webview.plugins;

import android.content.Intent;

import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.shopcart.submit.ui.ConfirmOrderInfoActivity;
import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;
import com.mivaro.mobile.sdk.webview.plugin.CallbackContext;
import com.mivaro.mobile.sdk.webview.plugin.PluginArgs;

import org.json.JSONException;

public class Shopcart extends ActivityResultCallback {
    protected static final String TAG = "SnappApp";
    WebViewActivity mActivity;

    @Override
    protected void pluginInitialize() {
        mActivity = (WebViewActivity) mWebviewInterface.getActivity();
    }



    @Override
    public boolean execute(String action, PluginArgs args, CallbackContext callbackContext) throws JSONException {
        boolean pluginOK = true;
        if ("redirectShopCart".equals(action)) {
            redirectShopCart(args.getString(0));
            callbackContext.success("");
        } else if ("gotoCloudCart2V2".equals(action)) {
            gotoCloudCart2V2(args.getString(0),args.getInt(1),args.getInt(2));
            callbackContext.success("");
        } else if ("enBackRefresh".equals(action)) {
            enBackRefresh();
            callbackContext.success("");
        } else if ("addCart".equals(action)) {
            // addCart receives the first four string arguments directly, in the order the page
            // sent them.
            mActivity.addCart(args.getString(0), args.getString(1), args.getString(2), args.getString(3));
            callbackContext.success("");
        }else {
            callbackContext.error("");
            pluginOK = false;
        }
        return pluginOK;
    }

    public void redirectShopCart(String from) {

        // The "channel" source sets the same flag that enBackRefresh sets before the cart opens;
        // other sources open the cart without touching the flag.
        if ("channel".equals(from)) {
            mActivity.setSmarketFlag(true);
        }
        mActivity.startCartActivity();


    }


    /**
     * 打开订单确认页面
     */
    public void gotoCloudCart2V2(String json, int cartfrom, int paytype) {

        // The intent names ConfirmOrderInfoActivity directly and carries no extras.
        Intent intent = new Intent();
        intent.setClass(mActivity, ConfirmOrderInfoActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * webview backtofresh
     * smarket webview back to refresh
     */
    public void enBackRefresh() {
        mActivity.setSmarketFlag(true);
    }
}
