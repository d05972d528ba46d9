/*
 * Header of a show-cart reply. It carries the cart id and item count, and amounts for total,
 * promotion, sales, pay, tax, shipping, fresh-food free shipping and delivery fee. It also holds a
 * gifts flag and the province, city, district and town as code and name pairs. Every value,
 * amounts included, is a String with no conversion or checks, so any arithmetic or comparison on
 * totals happens in the caller after parsing.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

public class ShowCartHeadInfoResponse  implements Serializable{

	/**
	 * This class does not write the id back to the "tempCartId" preference. The request headers
	 * read only that preference, so storing a new id there is up to the caller.
	 */
	private String tempCartId;//临购车ID
	private String cartTotalQty;//临购车商品数量
	private String totalAmount;//临购车总金额
	private String promotionAmount;//临购车优惠金额
	private String salesAmount;//临购车售价合计
	private String isSuccess;//是否成功
	private String customerNo;//客户编号
	private String freeShippingCode;//满免优惠编码
	private String freeShippingAmount;//运费
	// 是否含礼品
	private String withGifts;
	/**
	 * Location arrives as a code and name pair for each level. The request headers, by contrast,
	 * send only province, city and district codes and no town.
	 */
	private String provinceCode;//所在省份编码
	private String districtCode;//所在区县编码
	private String districtName;//所在区县名称
	private String cityCode;//所在市编码
	private String cityName;//所在市名称
	private String townCode;//所在镇编码
	private String townName;//所在镇名称
	private String provinceName;//所在省名称
	/**
	 * Kept apart from totalAmount, salesAmount and promotionAmount; no getter derives one amount
	 * from the others.
	 */
	private String payAmount;//应付对应总价格
	private String taxFare;//总税费合计

	/**
	 * These accessors come before the field they read. Field position does not matter in Java, so
	 * freshFreeAmount is still an ordinary instance field.
	 */
	public String getFreshFreeAmount() {
		return freshFreeAmount;
	}

	public void setFreshFreeAmount(String freshFreeAmount) {
		this.freshFreeAmount = freshFreeAmount;
	}

	/**
	 * Stored separately from freeShippingAmount and deliveryFeeAmount. Nothing here relates the
	 * three, so each is read on its own.
	 */
	private  String freshFreeAmount;//生鲜免运费金额
	private  String deliveryFeeAmount;//配送费

	public String getDeliveryFeeAmount() {
		return deliveryFeeAmount;
	}

	public void setDeliveryFeeAmount(String deliveryFeeAmount) {
		this.deliveryFeeAmount = deliveryFeeAmount;
	}
	public String getTempCartId() {
		return tempCartId;
	}
	public void setTempCartId(String tempCartId) {
		this.tempCartId = tempCartId;
	}
	
	public String getFreeShippingAmount() {
		return freeShippingAmount;
	}
	public void setFreeShippingAmount(String freeShippingAmount) {
		this.freeShippingAmount = freeShippingAmount;
	}
	public String getFreeShippingCode() {
		return freeShippingCode;
	}
	public void setFreeShippingCode(String freeShippingCode) {
		this.freeShippingCode = freeShippingCode;
	}
	public String getSalesAmount() {
		return salesAmount;
	}
	public void setSalesAmount(String salesAmount) {
		this.salesAmount = salesAmount;
	}
	public String getPromotionAmount() {
		return promotionAmount;
	}
	public void setPromotionAmount(String promotionAmount) {
		this.promotionAmount = promotionAmount;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getWithGifts() {
		return withGifts;
	}
	public void setWithGifts(String withGifts) {
		this.withGifts = withGifts;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getProvinceCode() {
		return provinceCode;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public String getCustomerNo() {
		return customerNo;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getDistrictCode() {
		return districtCode;
	}
	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}
	public String getTownCode() {
		return townCode;
	}
	public void setTownCode(String townCode) {
		this.townCode = townCode;
	}
	public String getCartTotalQty() {
		return cartTotalQty;
	}
	public void setCartTotalQty(String cartTotalQty) {
		this.cartTotalQty = cartTotalQty;
	}
	public String getTownName() {
		return townName;
	}
	public void setTownName(String townName) {
		this.townName = townName;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getTaxFare() {
		return taxFare;
	}

	public void setTaxFare(String taxFare) {
		this.taxFare = taxFare;
	}
}
