package com.mivaro.mobile.msd.host.webview.plugins;

import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.payselect.model.PayInfo;
import com.mivaro.mobile.msd.payselect.ui.PayAssistant;
import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;
import com.mivaro.mobile.sdk.webview.plugin.CallbackContext;
import com.mivaro.mobile.sdk.webview.plugin.PluginArgs;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Payment for a web page: "payWithOrderInfo" (order id, order amount) pays the order through the
 * pay SDK, as an order from a web page.
 */
public class Pay extends ActivityResultCallback {
    WebViewActivity mActivity;

    @Override
    protected void pluginInitialize() {
        mActivity = (WebViewActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, PluginArgs args, CallbackContext callbackContext) throws JSONException {
        if ("payWithOrderInfo".equals(action)) {
            PayInfo payInfo = new PayInfo(args.getString(0), args.getString(1), new ArrayList(),
                    PayInfo.PayFrom.WAP, PayInfo.PayType.EPAY_SDK, "");
            new PayAssistant(mActivity, mActivity.mHandler, payInfo).startPay();
            callbackContext.success("");
            return true;
        }
        callbackContext.error("");
        return false;
    }
}
