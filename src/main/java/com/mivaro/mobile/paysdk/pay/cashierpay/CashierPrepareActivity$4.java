package com.mivaro.mobile.paysdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.kernel.AuthCallback;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

class CashierPrepareActivity$4 implements AuthCallback {
    final CashierPrepareActivity this$0;

    CashierPrepareActivity$4(CashierPrepareActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAuthCallBack(KernelConfig.SDKResult result) {
        // While AuthManager is disabled, the result is ignored and the manager is only re-enabled.
        // The switch runs only when it is enabled.
        if(!AuthManager.getInstance().isEnabled()) {
            AuthManager.getInstance().setEnabled(true);
        } else {
            switch(result) {
                // SUCCESS re-runs initView to send the prepare request again. ABORT, NEEDLOGON and
                // FAILURE map to the same SDK results, and any other value does nothing.
                case ABORT:
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                    break;
                case SUCCESS:
                    this.this$0.initView();
                    break;
                case NEEDLOGON:
                    SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
                    break;
                case FAILURE:
                    SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                    break;
                default:
                    break;
            }
        }

    }
}
