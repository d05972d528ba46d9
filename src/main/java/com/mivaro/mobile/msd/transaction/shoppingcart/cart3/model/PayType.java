/*
 * Serializable pair of a payment code and a display name, read and written only through its
 * getters and setters; both values stay null until set.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model;

import java.io.Serializable;

public class PayType implements Serializable{
	
	private String payCode;
	
	private String payMethodName;

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getPayMethodName() {
		return payMethodName;
	}

	public void setPayMethodName(String payMethodName) {
		this.payMethodName = payMethodName;
	}


}
