package com.mivaro.mobile.paysdk.pay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * PaySdkManager's fast pay query under the name the wallet's pages use.
 */
public class FastPayHelper {

    private static final FastPayHelper instance = new FastPayHelper();

    public static FastPayHelper getInstance() {
        return instance;
    }

    public void queryFastPayStatus(String orderInfo, final FastPayCallback callback) {
        PaySdkManager.getInstance().queryFastPayStatus(orderInfo, new PaySdkManager.FastPayCallback() {
            @Override
            public void onQueryResult(PaySdkFPQueryResult result) {
                callback.onQueryResult(result);
            }
        });
    }

    public interface FastPayCallback {
        void onQueryResult(PaySdkFPQueryResult result);
    }
}
