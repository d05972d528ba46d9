/*
 * Reply to an add-to-cart request, pairing the AddCartHeadInfoResponse header with a list of
 * AddErrorInfosResponse entries. Both are null until set, so readers check before use.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;
import java.util.List;

public class AddCartResponse  implements Serializable{

	private AddCartHeadInfoResponse cartHeadInfo;
	private List<AddErrorInfosResponse> errorInfos;
	public AddCartHeadInfoResponse getCartHeadInfo() {
		return cartHeadInfo;
	}
	public void setCartHeadInfo(AddCartHeadInfoResponse cartHeadInfo) {
		this.cartHeadInfo = cartHeadInfo;
	}
	public List<AddErrorInfosResponse> getErrorInfos() {
		return errorInfos;
	}
	public void setErrorInfos(List<AddErrorInfosResponse> errorInfos) {
		this.errorInfos = errorInfos;
	}
	
}
