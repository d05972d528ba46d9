/*
 * A serializable holder for one commodity line, with prices, amounts, store, shop and category
 * codes. Every field is a String, including the quantity and the money amounts. The getters and
 * setters pass values through unchanged, with no parsing, defaults or validation. Every field
 * starts as null until a setter assigns it.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;

/**
 * Implements Serializable, so these objects can be passed wherever serialization is needed. All
 * fields are Strings, which are serializable themselves.
 */
public class CmmdtyInfoItems implements Serializable{
	/**
	 * The VIP price and its flag are stored separately. Nothing here links the flag to whether the
	 * price is filled in.
	 */
	private String vipPrice;
	private String vipPriceFlag;
	/**
	 * The item number of the line.
	 */
	private String itemNo;
	private String outStorageCode;
	private String sourceType;
	/**
	 * Paid price, diamond amount, coupon amount and promotion price are kept as raw text. Any
	 * arithmetic on them needs parsing by the caller.
	 */
	private String paidPrice;
	private String cloudDiamondAmt;
	private String couponAmount;
	private String promotPrice;
	private String storeCode;
	private String supplierCode;
	private String saleOrg;
	private String goodsSize;
	private String salesPrice;
	private String locatCode;
	private String cmmdtyGroup;
	private String cmmdtyBrand;
	private String freightAmount;
	/**
	 * Quantity is held as text here. Converting it to a number is left to the caller, which must
	 * handle null or non-numeric values.
	 */
	private String cmmdtyQty;
	private String shopName;
	private String shopCode;
	private String cmmdtyCategory;
	private String imageFlag;
	private String commdtySpec;
	private String cmmdtyName;
	private String cmmdtyCode;
	
	/**
	 * Each accessor pair reads or writes one field directly, so a setter given null stores null.
	 */
	public String getVipPrice() {
		return vipPrice;
	}
	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}
	public String getVipPriceFlag() {
		return vipPriceFlag;
	}
	public void setVipPriceFlag(String vipPriceFlag) {
		this.vipPriceFlag = vipPriceFlag;
	}
	public String getItemNo() {
		return itemNo;
	}
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}
	public String getOutStorageCode() {
		return outStorageCode;
	}
	public void setOutStorageCode(String outStorageCode) {
		this.outStorageCode = outStorageCode;
	}
	public String getSourceType() {
		return sourceType;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public String getPaidPrice() {
		return paidPrice;
	}
	public void setPaidPrice(String paidPrice) {
		this.paidPrice = paidPrice;
	}
	public String getCloudDiamondAmt() {
		return cloudDiamondAmt;
	}
	public void setCloudDiamondAmt(String cloudDiamondAmt) {
		this.cloudDiamondAmt = cloudDiamondAmt;
	}
	public String getCouponAmount() {
		return couponAmount;
	}
	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}
	public String getPromotPrice() {
		return promotPrice;
	}
	public void setPromotPrice(String promotPrice) {
		this.promotPrice = promotPrice;
	}
	public String getStoreCode() {
		return storeCode;
	}
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
	public String getSupplierCode() {
		return supplierCode;
	}
	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}
	public String getSaleOrg() {
		return saleOrg;
	}
	public void setSaleOrg(String saleOrg) {
		this.saleOrg = saleOrg;
	}
	public String getGoodsSize() {
		return goodsSize;
	}
	public void setGoodsSize(String goodsSize) {
		this.goodsSize = goodsSize;
	}
	public String getSalesPrice() {
		return salesPrice;
	}
	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}
	public String getLocatCode() {
		return locatCode;
	}
	public void setLocatCode(String locatCode) {
		this.locatCode = locatCode;
	}
	public String getCmmdtyGroup() {
		return cmmdtyGroup;
	}
	public void setCmmdtyGroup(String cmmdtyGroup) {
		this.cmmdtyGroup = cmmdtyGroup;
	}
	public String getCmmdtyBrand() {
		return cmmdtyBrand;
	}
	public void setCmmdtyBrand(String cmmdtyBrand) {
		this.cmmdtyBrand = cmmdtyBrand;
	}
	public String getFreightAmount() {
		return freightAmount;
	}
	public void setFreightAmount(String freightAmount) {
		this.freightAmount = freightAmount;
	}
	public String getCmmdtyQty() {
		return cmmdtyQty;
	}
	/**
	 * Stores the quantity text exactly as given. For example, "02" is kept as "02" and is not
	 * normalised to "2".
	 */
	public void setCmmdtyQty(String cmmdtyQty) {
		this.cmmdtyQty = cmmdtyQty;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopCode() {
		return shopCode;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	public String getCmmdtyCategory() {
		return cmmdtyCategory;
	}
	public void setCmmdtyCategory(String cmmdtyCategory) {
		this.cmmdtyCategory = cmmdtyCategory;
	}
	public String getImageFlag() {
		return imageFlag;
	}
	public void setImageFlag(String imageFlag) {
		this.imageFlag = imageFlag;
	}
	public String getCommdtySpec() {
		return commdtySpec;
	}
	public void setCommdtySpec(String commdtySpec) {
		this.commdtySpec = commdtySpec;
	}
	public String getCmmdtyName() {
		return cmmdtyName;
	}
	public void setCmmdtyName(String cmmdtyName) {
		this.cmmdtyName = cmmdtyName;
	}
	public String getCmmdtyCode() {
		return cmmdtyCode;
	}
	/**
	 * The commodity code has no special role in this class. It is stored like any other field.
	 */
	public void setCmmdtyCode(String cmmdtyCode) {
		this.cmmdtyCode = cmmdtyCode;
	}
	
	
}
