package com.mivaro.mobile.paysdk.model.smspay;

public class CashierSmsResponseBean {

	private String payOrderId;

	/**
	 * @return the payOrderId
	 */
	public String getPayOrderId() {
		return payOrderId;
	}

	/**
	 * @param payOrderId
	 *            the payOrderId to set
	 */
	public void setPayOrderId(String payOrderId) {
		// Stores the value unchecked; null or empty ids are kept as given.
		this.payOrderId = payOrderId;
	}

}
