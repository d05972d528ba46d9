package com.mivaro.mobile.paysdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;

/**
 * <p><b>请求预处理收银台信息</b></p>
 */
class CashierPrepareActivity$PrepareCashier implements NetDataListener<CashierBean> {
    final CashierPrepareActivity this$0;

    CashierPrepareActivity$PrepareCashier(CashierPrepareActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onUpdate(CashierBean tData) {
        // Responses that arrive after the activity is destroyed are dropped, so onUpdateAction
        // never starts activities or calls finish on a dead page.
        if(!ActivityUtil.isActivityDestory(this.this$0)) {
            this.this$0.onUpdateAction(tData);
        }

    }
}
