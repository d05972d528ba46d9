package com.mivaro.mobile.paysdk.pay.activation.net;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;

class ActivationNetHelper$1 implements Response.Listener<CashierBean> {
    final ActivationNetHelper this$0;

    ActivationNetHelper$1(ActivationNetHelper this$0) {
        this.this$0 = this$0;
    }

    /**
     * Forwards the response to smsListener. If no listener was set, the response is dropped.
     */
    @Override
    public void onResponse(CashierBean response) {
        if(null != this.this$0.smsListener) {
            this.this$0.smsListener.onUpdate(response);
        }

    }
}
