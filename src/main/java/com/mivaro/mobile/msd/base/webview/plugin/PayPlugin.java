/*
 * Starts a cashier payment for the page's "payWithOrderInfo" call and reports the outcome by
 * running the page's JavaScript payResult function. execute answers the callback at once with an
 * empty success after starting the payment. The actual outcome arrives later through payCallback,
 * which shows a toast where relevant and loads a javascript URL with 'fail', 'cancel' or
 * 'success'.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 支付，结果通过js的payResult方法回传给页面
 *
 */

public class PayPlugin extends Plugin {
    SuningActivity activity;
    @Override
    protected void pluginInitialize() {
        activity = (SuningActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        boolean result = true;
        if ("payWithOrderInfo".equals(action)) {
            // A missing or JSON-null first argument does nothing. The callback is then left
            // unanswered, while execute still returns true.
            if (args != null && !args.isNull(0)) {

                PayAssistant payAssistant = new PayAssistant();
                payAssistant.setListener(payCallback); // 增加支付回调（添加支付成功、失败监听）
                payAssistant.payWithCashierLogin(args.getString(0), activity); // 发起支付
                callbackContext.success("");
            }

        } else {
            callbackContext.error("");// 返回错误信息
            result = false;
        }
        return result;
    }

    /**
     * 支付回调函数
     */
    private PayAssistant.PayListener payCallback = new PayAssistant.PayListener() {

        @Override
        public void onPayFail(PayAssistant payAsst, String status, String bean) {
            // 支付失败
            String msg = bean;
            if(TextUtils.isEmpty(msg) && activity != null){
                msg = activity.getString(R.string.pay_order_fail);
            }
            ToastUtil.showMessage(msg);
            webView.loadUrl("javascript:payResult('fail')");
        }

        @Override
        public void onPayFail(PayAssistant payAsst, String status, String type, Object bean) {

        }

        @Override
        public void onPayCancel(PayAssistant payAsst) {
            // 支付取消
            if(activity != null){
                ToastUtil.showMessage(activity.getString(R.string.pay_sdk_canceled));
            }
            webView.loadUrl("javascript:payResult('cancel')");
        }

        @Override
        public boolean onPaySuccess(PayAssistant payAsst) {
            // 支付成功
            webView.loadUrl("javascript:payResult('success')");
            return false;
        }

        @Override
        public void onPayCheckSuccess(PayAssistant payAsst) {

        }
    };
}
