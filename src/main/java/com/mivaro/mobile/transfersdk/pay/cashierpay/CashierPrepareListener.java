/*
 * Forwards a cashier preparation reply to CashierPrepareActivity.handleResponse, unless
 * ResponseChecker.check on the activity returns true, in which case the reply is dropped.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;

class CashierPrepareListener implements ResultCallback<NetResponse> {

    final CashierPrepareActivity activity;

    CashierPrepareListener(CashierPrepareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(NetResponse response) {
        // The do-while(false) runs its body exactly once, and return skips handleResponse.
        do {
            if(ResponseChecker.check(activity)) {
                return;
            }
            activity.handleResponse(response);
        } while (false);
    }

}
