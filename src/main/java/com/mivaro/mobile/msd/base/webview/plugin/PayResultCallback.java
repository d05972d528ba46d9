/*
 * Relays payment outcomes back to the page by calling its JavaScript payResult with 'success',
 * 'fail' or 'cancel' on the plugin's web view. Failures and cancellations also show a toast. It
 * reads the plugin's webView and activity fields.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.msd.transaction.paytool.server.PayResultListener;

class PayResultCallback implements PayResultListener {

    final PayPlugin plugin;


    PayResultCallback(PayPlugin plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onPaySuccess(PayAssistant payAssistant) {
        plugin.webView.loadUrl("javascript:payResult('success')");
        return false;
    }

    @Override
    public void onPayFailed(PayAssistant payAssistant, String s, String s1) {
        // An empty failure message falls back to the pay_failed string. Without an activity, the
        // original empty or null value is shown.
        String msg = s1;
        if(TextUtils.isEmpty(s1))
        msg = null!=plugin.activity? plugin.activity.getString(R.string.pay_failed):s1;
        ToastUtil.showMessage(msg);
        plugin.webView.loadUrl("javascript:payResult('fail')");
    }

    @Override
    public void onPayFailedWithErrors(PayAssistant payAssistant, String s, String s1, Object o) {

    }

    @Override
    public void onPayAborted(PayAssistant payAssistant) {
        // The toast needs the activity, but the page is told about the cancel either way.
        if(null!=plugin.activity) {
            ToastUtil.showMessage(plugin.activity.getString(R.string.pay_canceled));
        }
        plugin.webView.loadUrl("javascript:payResult('cancel')");
    }

}
