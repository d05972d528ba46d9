/*
 * Callback interface that receives an SNPay.SDKResult together with a string-keyed map of extra
 * values.
 */
package com.mivaro.mobile.paysdk.pay;

import java.util.Map;

public interface CashierInterface {

    public void onCashierUpdate(final SNPay.SDKResult result, Map<String, Object> info);
}
