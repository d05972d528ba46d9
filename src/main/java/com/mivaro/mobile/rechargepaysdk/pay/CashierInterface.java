/*
 * Host-side callback that receives the final SDK result and a map of user fields.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import java.util.Map;

/**
 * 对接SDK的桥接口
 */
public interface CashierInterface {

	void onCashierUpdate(SNRechargePay.SDKResult sdkResult, Map<String, Object> map);
}
