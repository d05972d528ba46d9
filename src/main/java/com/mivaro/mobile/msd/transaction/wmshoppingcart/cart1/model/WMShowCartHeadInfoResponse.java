/*
 * Holds the header-level data of a shopping cart response as plain string properties: the delivery
 * address split into province, city, district and town codes and names, the customer number, a
 * success marker, the item count, and the price breakdown (total, sales, pay, tax, promotion,
 * delivery fee, free-shipping amount and code). Every field is a String that is read and written
 * only through its paired getter and setter, with no validation or conversion, so callers must
 * parse amounts and counts themselves. All fields start null, and because the class is
 * Serializable the whole object can be passed between components.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

public class WMShowCartHeadInfoResponse implements Serializable {

    /**
     * Amount fields such as this one are kept as text exactly as set; turning them into numbers is
     * left to the caller, and a null or empty value is possible.
     */
    private String payAmount;

    private String districtName;

    private String cityName;

    private String provinceName;

    private String provinceCode;

    private String customerNo;

    /**
     * A String rather than a boolean, so the caller decides which values mean success; nothing in
     * this class interprets it.
     */
    private String isSuccess;

    private String cityCode;

    private String districtCode;

    private String townCode;

    /**
     * The item count is held as text, not an int, so it must be parsed before any arithmetic.
     */
    private String cartTotalQty;

    private String townName;

    private String totalAmount;

    private String salesAmount;

    private String taxFare;

    /**
     * 商品配送费
     */
    private String deliveryFeeAmount;

    private String promotionAmount;

    /**
     * Kept as a String flag; no code here converts it to a boolean.
     */
    private String withGifts;

    private String tempCartId;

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

    /**
     * Declared after its accessors; Java resolves fields anywhere in the class, so the getter and
     * setter above use it like any other field.
     */
    private String freeShippingAmount;

    /**
     * Set independently of freeShippingAmount, so nothing keeps the code and the amount consistent
     * with each other.
     */
    private String freeShippingCode;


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

    public String getDeliveryFeeAmount() {
        return deliveryFeeAmount;
    }

    public void setDeliveryFeeAmount(String deliveryFeeAmount) {
        this.deliveryFeeAmount = deliveryFeeAmount;
    }
}
