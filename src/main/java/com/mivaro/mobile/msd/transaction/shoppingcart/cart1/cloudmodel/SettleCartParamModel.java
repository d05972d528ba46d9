/*
 * Body of a settle request, holding only a SettleCartHeadInfo header, which stays null until
 * setCartHeadInfo is called.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

public class SettleCartParamModel implements Serializable{

	private SettleCartHeadInfo cartHeadInfo;//购物车抬头信息

	public SettleCartHeadInfo getCartHeadInfo() {
		return cartHeadInfo;
	}

	public void setCartHeadInfo(SettleCartHeadInfo cartHeadInfo) {
		this.cartHeadInfo = cartHeadInfo;
	}
}
