/*
 * One item entry in an add-to-cart request, as listed by AddCartParamsModel. It pairs a
 * CmmdtyHeadBasicInfo with the MainCmmdtyInfo that carries the shop code, item code and quantity.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

public class CmmdtyInfos implements  Serializable{

	private CmmdtyHeadBasicInfo cmmdtyHeadBasicInfo;//商品信息
	private MainCmmdtyInfo mainCmmdtyInfo;//主商品信息
	public CmmdtyHeadBasicInfo getCmmdtyHeadBasicInfo() {
		return cmmdtyHeadBasicInfo;
	}
	public void setCmmdtyHeadBasicInfo(CmmdtyHeadBasicInfo cmmdtyHeadBasicInfo) {
		this.cmmdtyHeadBasicInfo = cmmdtyHeadBasicInfo;
	}
	public MainCmmdtyInfo getMainCmmdtyInfo() {
		return mainCmmdtyInfo;
	}
	public void setMainCmmdtyInfo(MainCmmdtyInfo mainCmmdtyInfo) {
		this.mainCmmdtyInfo = mainCmmdtyInfo;
	}
	
}
