/*
 * Lets a web page open a product detail page: execute accepts only jumpProductDetail, and any
 * other action reports an error with an empty message and returns false.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;

import org.json.JSONArray;
import org.json.JSONException;

public class SuningActivityPlugin extends Plugin {
    SuningActivity activity;

    @Override
    protected void pluginInitialize() {
        // The cast requires the web view's host to be a SuningActivity; any other activity throws
        // ClassCastException here.
        this.activity = ((SuningActivity) this.mWebviewInterface.getActivity());
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        boolean ret = false;
        if ("jumpProductDetail".equals(action)) {
            PageNavigator pageNavigator = new PageNavigator(activity);
            // The product id must be the first argument; a missing entry makes getString throw
            // JSONException out of execute.
            String productId = args.getString(0);
            pageNavigator.openGoodsDetailDefaultShop(productId);
            ret = true;
        } else {
            callbackContext.error("");
        }
        return ret;
    }
}
