package com.mivaro.mobile.paysdk.pay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * PaySdkManager's fast pay query as the store's checkout uses it: getInstance() is the instance,
 * queryFastPayStatus(payToken, callback) the query, QueryCallback the callback.
 */
public class FastPayQuery {

    private static final FastPayQuery instance = new FastPayQuery();

    public static FastPayQuery getInstance() {
        return instance;
    }

    public void queryFastPayStatus(String payToken, final QueryCallback callback) {
        PaySdkManager.getInstance().queryFastPayStatus(payToken, new PaySdkManager.FastPayCallback() {
            @Override
            public void onQueryResult(PaySdkFPQueryResult result) {
                callback.onQueryResult(result);
            }
        });
    }

    public interface QueryCallback {
        void onQueryResult(PaySdkFPQueryResult result);
    }
}
