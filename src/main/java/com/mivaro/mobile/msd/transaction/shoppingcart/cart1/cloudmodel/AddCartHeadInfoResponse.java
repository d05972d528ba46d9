/*
 * Header of the add-to-cart reply, read through AddCartResponse.getCartHeadInfo(). Every field is
 * kept as a String, including the success flag and the item count, so callers compare or parse the
 * text themselves.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

public class AddCartHeadInfoResponse  implements Serializable{

	private String tempCartId;//临购车ID
	private String cartTotalQty;//临购车商品数量
	private String isSuccess;//是否成功
	private String customerNo;//客户编号
	public String getTempCartId() {
		return tempCartId;
	}
	public void setTempCartId(String tempCartId) {
		this.tempCartId = tempCartId;
	}
	public String getCartTotalQty() {
		return cartTotalQty;
	}
	public void setCartTotalQty(String cartTotalQty) {
		this.cartTotalQty = cartTotalQty;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getCustomerNo() {
		return customerNo;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
}
