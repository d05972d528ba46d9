package com.mivaro.mobile.paysdk.pay.password.launcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkChannelNetHelper;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

/**
 * Turns the account's password settings on or off from the cashier's guides.
 */
public class PasswordLauncher {

    /**
     * Opens (or closes) small-amount password-free pay for the payment just made; either way the
     * cashier then ends with SUCCESS, the payment being done.
     */
    public void openJotPayPassword(final boolean open, final Fragment fragment) {
        ProgressView.getInstance().showProgressView(fragment.getActivity(), ResUtil.getString(R.string.paysdk_loading));
        Bundle params = new Bundle();
        params.putBoolean("openJotPay", open);
        params.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        new SdkChannelNetHelper<Object>().sendNetRequest(params, 1006, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                ProgressView.getInstance().dismissProgress();
                if (ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    return;
                }
                if (bean != null && "0000".equals(bean.getResponseCode())) {
                    if (open) {
                        ToastUtil.showMessage(R.string.paysdk_flashing_pay_opened);
                    }
                } else if (bean != null) {
                    ToastUtil.showMessage(bean.getResponseMsg());
                }
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            }
        }, Object.class);
    }
}
