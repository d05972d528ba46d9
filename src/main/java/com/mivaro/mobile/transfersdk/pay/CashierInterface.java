package com.mivaro.mobile.transfersdk.pay;

import java.util.Map;

/**
 * 对接SDK的桥接口
 */
public interface CashierInterface {

	/**
	 * Receives the final result and the user and order fields, just before the SDK instance is
	 * discarded.
	 */
	void onCashierUpdate(SNTransferPay.SDKResult sdkResult, Map<String, Object> map);
}
