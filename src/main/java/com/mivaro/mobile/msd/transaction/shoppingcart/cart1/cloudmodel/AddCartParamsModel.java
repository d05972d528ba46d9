/*
 * Body of an add-to-cart request: one AddCartHeadInfo header plus a list of CmmdtyInfos items.
 * Both stay null until their setters are called.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;
import java.util.List;

public class AddCartParamsModel implements Serializable{

	private AddCartHeadInfo cartHeadInfo;
	private List<CmmdtyInfos> cmmdtyInfos;
	public AddCartHeadInfo getCartHeadInfo() {
		return cartHeadInfo;
	}
	public void setCartHeadInfo(AddCartHeadInfo cartHeadInfo) {
		this.cartHeadInfo = cartHeadInfo;
	}
	public List<CmmdtyInfos> getCmmdtyInfos() {
		return cmmdtyInfos;
	}
	public void setCmmdtyInfos(List<CmmdtyInfos> cmmdtyInfos) {
		this.cmmdtyInfos = cmmdtyInfos;
	}
}
