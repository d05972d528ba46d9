package com.mivaro.mobile.paysdk.pay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * PaySdkManager's fast pay query under the short names the store's checkout uses: a() is the
 * instance, a(payToken, callback) the query, b the callback.
 */
public class c {

    private static final c instance = new c();

    public static c a() {
        return instance;
    }

    public void a(String payToken, final b callback) {
        PaySdkManager.getInstance().queryFastPayStatus(payToken, new PaySdkManager.FastPayCallback() {
            @Override
            public void onQueryResult(PaySdkFPQueryResult result) {
                callback.a(result);
            }
        });
    }

    public interface b {
        void a(PaySdkFPQueryResult result);
    }
}
