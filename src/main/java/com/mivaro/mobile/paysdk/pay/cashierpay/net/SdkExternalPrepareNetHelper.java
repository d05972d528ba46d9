package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.mivaro.mobile.paysdk.pay.config.PayConfig;

/**
 * Prepares the cashier for a merchant's signed order (orderInfo or authInfo from the host).
 */
public class SdkExternalPrepareNetHelper<T> extends SdkNetDataHelperBuilder<T> {

    @Override
    protected String getUrl(int tag) {
        return PayConfig.getInstance().cashierUrl + "cashier/showExternalCashier.do";
    }
}
