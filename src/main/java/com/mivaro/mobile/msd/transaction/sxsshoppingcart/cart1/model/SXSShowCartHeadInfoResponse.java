/*
 * Cart head returned by the show-cart call: totals, shipping figures, address names and codes, the
 * temporary cart id and the item count, every one as a String. Nothing in this class ties
 * payAmount, promotionAmount, deliveryFeeAmount and totalAmount to one another. Each value is
 * stored exactly as set.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

public class SXSShowCartHeadInfoResponse implements Serializable {
    /**
     * The id is opaque text. This class neither generates nor validates it.
     */
    private String tempCartId;//临时购物车编号
    /**
     * The money fields from here to totalAmount are text. Comparing them as strings gives the
     * wrong order: "100".compareTo("99.5") is negative because '1' sorts before '9'. Convert them
     * to a numeric type such as BigDecimal before comparing or summing.
     */
    private String freeShippingAmount;//免邮金额
    private String freeShippingCode;//免邮标识
    private String salesAmount;//商品金额(未优惠)
    private String deliveryFeeAmount;//运费
    private String promotionAmount;//优惠金额
    /**
     * No computation here derives this from salesAmount, promotionAmount or deliveryFeeAmount. It
     * is only what was set.
     */
    private String payAmount;//实际付款金额
    private String taxFare;//税费
    private String totalAmount;//总金额
    private String withGifts;//赠品信息
    /**
     * Names and codes for district, city, province and town are separate fields. A name can be set
     * while its code is null, or the reverse, and no setter keeps the two in step.
     */
    private String districtName;//区县名称
    private String cityName;//市名称
    private String provinceName;//省份名称
    private String provinceCode;//省份编码
    private String customerNo;//买家会员Id
    /**
     * A String rather than a boolean. This class does not check which values it may hold.
     */
    private String isSuccess;//是否操作成功
    private String cityCode;//城市编码
    private String districtCode;//区县编码
    private String townCode;//乡镇编码
    private String townName ;//乡镇名称
    /**
     * The count is text. Parse it, and handle null, before comparing it with zero or adding to it.
     */
    private String cartTotalQty;//购物车商品数量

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

    public String getDeliveryFeeAmount() {
        return deliveryFeeAmount;
    }

    public void setDeliveryFeeAmount(String deliveryFeeAmount) {
        this.deliveryFeeAmount = deliveryFeeAmount;
    }
}
