package com.mivaro.mobile.paysdk.pay.sdklogin.bind;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkLoginlNetHelper;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

/**
 * Binds the wallet account the user signed in with inside the cashier to the paying member, so
 * the next payment needs no sign-in.
 */
public class BindHelper {

    public void sendBindRequest(final BindCallback callback) {
        Bundle params = new Bundle();
        params.putString("logonId", SDKUtils.loginAccount);
        params.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        new SdkLoginlNetHelper<Object>().sendNetRequest(params, 1008, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                ProgressView.getInstance().dismissProgress();
                if (bean != null && "0000".equals(bean.getResponseCode())) {
                    callback.onBindSuccess();
                } else {
                    callback.onBindError(bean == null ? "" : bean.getResponseCode(), bean == null ? "" : bean.getResponseMsg());
                }
            }
        }, Object.class);
    }
}
