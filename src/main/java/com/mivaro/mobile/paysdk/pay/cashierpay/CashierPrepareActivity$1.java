package com.mivaro.mobile.paysdk.pay.cashierpay;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * Error handler for the prepare request, shared by the first attempt and the retry.
 */
class CashierPrepareActivity$1 implements Response.ErrorListener {
    final CashierPrepareActivity this$0;

    CashierPrepareActivity$1(CashierPrepareActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null when no HTTP reply arrived, so the status code is reported only
        // when it exists.
        if(error.networkResponse != null) {
            StatisticsReporter.reportError(this.this$0.moduleName, this.this$0.showUrl, error.getClass().getSimpleName(), error.networkResponse.statusCode + " $ " + error.getMessage());
        } else {
            StatisticsReporter.reportError(this.this$0.moduleName, this.this$0.showUrl, error.getClass().getSimpleName(), " $ " + error.getMessage());
        }

        LogUtils.e("errorListener", error.getClass().getSimpleName() + ">>> " + error.getMessage());
        // Only ServerError, AuthFailureError and TimeoutError are retried. NeedLogonError exits
        // with NEEDLOGON, and every other error fails with the helper's message.
        if(!(error instanceof ServerError) && !(error instanceof AuthFailureError) && !(error instanceof TimeoutError)) {
            if(error instanceof NeedLogonError) {
                SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
            } else {
                SNPay.getInstance().setPayErrorMsg(VolleyErrorHelper.getMessage(error));
                SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
            }
        } else {
            // 服务端错误、鉴权失败或超时时只重试一次
            LogUtils.i("mira", "isRepeatRequest>>> " + this.this$0.isRepeatRequest);
            if(!this.this$0.isRepeatRequest) {
                // Set before resending, so a second retryable error falls into the failure branch
                // instead of looping.
                this.this$0.isRepeatRequest = true;
                this.this$0.moduleName = "渲染收银台重试";
                StatisticsReporter.reportEvent(this.this$0.moduleName);
                this.this$0.startTime = System.currentTimeMillis();
                // Resends through the builder that initView created. isFromExternal must return
                // the same value as it did then, or the builder used here is null.
                if(SNPay.getInstance().isFromExternal()) {
                    this.this$0.showUrl = this.this$0.mExternalPrepareNetDataHelperBuilder.sendNetRequestWithErrorListenerBySn(this.this$0.paramBundle, 0, this.this$0.mPrepareCashier, this.this$0.errorListener, CashierResponseInfoBean.class);
                } else {
                    this.this$0.showUrl = this.this$0.mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListenerBySn(this.this$0.paramBundle, 0, this.this$0.mPrepareCashier, this.this$0.errorListener, CashierResponseInfoBean.class);
                }
            } else {
                SNPay.getInstance().setPayErrorMsg(VolleyErrorHelper.getMessage(error));
                SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
            }
        }

    }
}
