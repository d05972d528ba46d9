package com.mivaro.mobile.msd.transaction.constants;

/**
 * the interface of callback to return paying result info
 */
public interface PaymentCallback {

	/**
	 * the return code of paying result
	 * */
	public void onPayResult(String resultCode, String resultMsg);
}
