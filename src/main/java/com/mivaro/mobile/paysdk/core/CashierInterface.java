/*
 * Callback through which SNPay reports the final result code and the collected user details.
 */
package com.mivaro.mobile.paysdk.core;

import java.util.Map;

public interface CashierInterface {

	void onCashierUpdate(SNPay.SDKResult resultCode, Map<String, Object> resultMap);

}
