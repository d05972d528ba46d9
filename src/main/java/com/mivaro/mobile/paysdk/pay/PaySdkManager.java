package com.mivaro.mobile.paysdk.pay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;

/**
 * What the host asks the cashier without opening it: whether fast (single-click) pay is open for
 * an order (its signed order info, as SNPay.pay takes it).
 */
public class PaySdkManager {

    private static final PaySdkManager instance = new PaySdkManager();

    public static PaySdkManager getInstance() {
        return instance;
    }

    /**
     * The callback always gets a result; a failed query counts as not open.
     */
    public void queryFastPayStatus(String orderInfo, final FastPayCallback callback) {
        Bundle params = new Bundle();
        params.putString("orderInfo", orderInfo);
        new SdkNetDataHelperBuilder<PaySdkFPQueryResult>() {
            @Override
            protected String getUrl(int tag) {
                return PayConfig.getInstance().cashierUrl + "fastPay/queryFastPayStatus.do";
            }
        }.sendNetRequest(params, 0, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                PaySdkFPQueryResult result = null;
                if (bean != null && "0000".equals(bean.getResponseCode())) {
                    result = (PaySdkFPQueryResult) bean.getResponseData();
                }
                callback.onQueryResult(result == null ? new PaySdkFPQueryResult() : result);
            }
        }, PaySdkFPQueryResult.class);
    }

    public interface FastPayCallback {
        void onQueryResult(PaySdkFPQueryResult result);
    }
}
