package com.mivaro.mobile.paysdk.pay.activation.net;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;

class ActivationNetHelper$2 implements Response.Listener<CashierBean> {
    final ActivationNetHelper this$0;

    ActivationNetHelper$2(ActivationNetHelper this$0) {
        this.this$0 = this$0;
    }

    /**
     * Forwards the response to smsValidateListener. If no listener was set, the response is
     * dropped.
     */
    @Override
    public void onResponse(CashierBean response) {
        if(null != this.this$0.smsValidateListener) {
            this.this$0.smsValidateListener.onUpdate(response);
        }

    }
}
