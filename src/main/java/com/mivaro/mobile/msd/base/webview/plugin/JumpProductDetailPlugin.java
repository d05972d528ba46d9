/*
 * Opens the native product detail screen for the product code in the first argument of a
 * "jumpProductDetail" call. The activity is cached in pluginInitialize. A successful jump never
 * calls back to the page.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 跳转商品详情
 *
 */

public class JumpProductDetailPlugin extends Plugin {
    SuningActivity activity;

    @Override
    protected void pluginInitialize() {
        activity = (SuningActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean result = true;
        if ("jumpProductDetail".equals(action)) {
            IntentNavigator navigator = new IntentNavigator(activity);
            // getString throws JSONException when the argument is missing, and that exception
            // leaves execute.
            navigator.gotoGoodsDetailDefaultShop(args.getString(0));
        } else {
            callbackContext.error("");// 返回错误信息
            result = false;
        }
        return result;
    }
}
