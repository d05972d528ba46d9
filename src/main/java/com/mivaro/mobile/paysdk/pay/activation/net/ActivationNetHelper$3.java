package com.mivaro.mobile.paysdk.pay.activation.net;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;

class ActivationNetHelper$3 implements Response.Listener<CashierBean> {
    final ActivationNetHelper this$0;

    ActivationNetHelper$3(ActivationNetHelper this$0) {
        this.this$0 = this$0;
    }

    /**
     * Backs completeUserInfo and forwards to payPasswordListener. If no listener was set, the
     * response is dropped.
     */
    @Override
    public void onResponse(CashierBean response) {
        if(null != this.this$0.payPasswordListener) {
            this.this$0.payPasswordListener.onUpdate(response);
        }

    }
}
