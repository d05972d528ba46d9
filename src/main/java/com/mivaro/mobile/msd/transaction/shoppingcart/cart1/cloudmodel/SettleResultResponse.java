/*
 * Result part of a settle reply, read through SettleCartResponse.getResult(). The customer number,
 * cart2 number and success flag are all kept as raw Strings, with no parsing or checks.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

public class SettleResultResponse implements Serializable {

	private String customerNo;
	private String cart2No;
	private String isSuccess;
	
	public String getCustomerNo() {
		return customerNo;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	public String getCart2No() {
		return cart2No;
	}
	public void setCart2No(String cart2No) {
		this.cart2No = cart2No;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	
}
