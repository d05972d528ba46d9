/*
 * Main item data for one add-to-cart entry, holding the shop code, item code, quantity and tick
 * status as plain Strings with no checks.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

public class MainCmmdtyInfo implements Serializable{

	private String shopCode;//门店编码
	private String cmmdtyCode;//商品编码
	private String cmmdtyQty;//商品数量
	/**
	 * Only setItemNo replaces this initial value on a new instance, and a null passed there is
	 * stored as is.
	 */
	private String itemNo = "2";//商品主键,默认2
	private String tickStatus;//优惠码标识
	
	public String getItemNo() {
		return itemNo;
	}
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}
	public String getCmmdtyQty() {
		return cmmdtyQty;
	}
	public void setCmmdtyQty(String cmmdtyQty) {
		this.cmmdtyQty = cmmdtyQty;
	}
	public String getShopCode() {
		return shopCode;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	public String getCmmdtyCode() {
		return cmmdtyCode;
	}
	public void setCmmdtyCode(String cmmdtyCode) {
		this.cmmdtyCode = cmmdtyCode;
	}
	public String getTickStatus() {
		return tickStatus;
	}
	public void setTickStatus(String tickStatus) {
		this.tickStatus = tickStatus;
	}
	
}
