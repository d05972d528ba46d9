/*
 * Holds one cart item as the cart service describes it: status, shop, prices, quantities, flags
 * and image data, mostly as strings, plus two client-side fields, editTickStatus and modifyQty,
 * that are public and also reached through accessors. The selection string tickStatus is read two
 * ways: isTickStatus compares it with the literal "1", while isChecked and setChecked go through
 * TransactionConstants.pushFlags. cmmdtyStatus is tested against entries of
 * TransactionConstants.expiredFlags. The image URL is stored raw and only passed through
 * SNImageURIBuilder when getNewImageUrl is called. No field is transient, so every field below is
 * part of the serialized form.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.io.Serializable;

/**
 * 购物车系统 - 商品信息全集
 */
public class ShowMainCmmdtyDetailInfoResponse implements Serializable {
    /**
     * 商品状态
     */
    private String cmmdtyStatus;

    /**
     * 店铺名称
     */
    private String shopName;

    /**
     * 商品编码
     */
    private String cmmdtyCode;

    /**
     * 商品名称
     */
    private String cmmdtyName;

    /**
     * 商品品牌
     */
    private String cmmdtyBrand;

    /**
     * 商品组
     */
    private String cmmdtyGroup;

    /**
     * 是否选中，1：勾选
     */
    private String tickStatus;

    /**
     * 是否编辑状态
     */
    public boolean editTickStatus;

    /**
     * 店铺编码
     */
    private String shopCode;

    /**
     * 添加时间
     */
    private String addTime;

    /**
     * 首页销售价
     */
    private String firstSalesPrice;

    /**
     * 销售价
     */
    private String salesPrice;

    /**
     * 划线价
     */
    private String listPrice;

    /**
     * 运费
     */
    private String freightAmount;

    /**
     * 商品数量
     */
    private String cmmdtyQty;

    /**
     * 商品数量
     */
    public int modifyQty;

    /**
     * sWl标志
     */
    private String swlFlag;

    /***
     * 可售数
     */
    private String availableQty;


    /****
     * 赠品活动id
     */
    private String freeActivityId;

    /*****
     * 赠品所购商品在购物车中的总数量
     */
    private String arrivalQty;

    /**
     * 上下架状态
     */
    private String onLineStatus;

    /***
     * 商品剩余库存
     */
    private String remanentQty;
    /**
     * 单品折扣费
     */
    private String itemDiscountTaxFare;

    /**
     * 单品税费
     */
    private String itemTaxFare;
    /**
     * 服务商品标志
     */
    private String serviceFlag;
    private String itemNo;
    private String serviceType;

    /**
     * 商品标识
     */
    private String overSeasFlag;

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    /**
     * 店铺类型
     */
    private String shopType;

    private String activityDesc;

    public String getDispatchMode() {
        return dispatchMode;
    }

    public void setDispatchMode(String dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    private String dispatchMode;

    /**
     * 长图
     */
    private String imageUrl;

    public String getCmmdtyUnit() {
        return cmmdtyUnit;
    }

    public void setCmmdtyUnit(String cmmdtyUnit) {
        this.cmmdtyUnit = cmmdtyUnit;
    }

    private String cmmdtyUnit;//商品单位

    public String getCmmdtyStandard() {
        return cmmdtyStandard;
    }

    public void setCmmdtyStandard(String cmmdtyStandard) {
        this.cmmdtyStandard = cmmdtyStandard;
    }

    private String cmmdtyStandard;//商品规格

    public String getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(String imgFlag) {
        this.imgFlag = imgFlag;
    }

    /**
     * 图片标志
     */
    private String imgFlag;

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    /**
     * 图片时间戳
     */
    private String imageVersionTimestamp;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }


    public String getOverSeasFlag() {
        return overSeasFlag;
    }

    public void setOverSeasFlag(String overSeasFlag) {
        this.overSeasFlag = overSeasFlag;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getFreeActivityId() {
        return freeActivityId;
    }

    public void setFreeActivityId(String freeActivityId) {
        this.freeActivityId = freeActivityId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getRemanentQty() {
        return remanentQty;
    }

    public void setRemanentQty(String remanentQty) {
        this.remanentQty = remanentQty;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getArrivalQty() {
        return arrivalQty;
    }

    public void setArrivalQty(String arrivalQty) {
        this.arrivalQty = arrivalQty;
    }

    public String getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(String onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public String getItemDiscountTaxFare() {
        return itemDiscountTaxFare;
    }

    public void setItemDiscountTaxFare(String itemDiscountTaxFare) {
        this.itemDiscountTaxFare = itemDiscountTaxFare;
    }

    public String getItemTaxFare() {
        return itemTaxFare;
    }

    public void setItemTaxFare(String itemTaxFare) {
        this.itemTaxFare = itemTaxFare;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getFirstSalesPrice() {
        return firstSalesPrice;
    }

    public void setFirstSalesPrice(String firstSalesPrice) {
        this.firstSalesPrice = firstSalesPrice;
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

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getSwlFlag() {
        return swlFlag;
    }

    public void setSwlFlag(String swlFlag) {
        this.swlFlag = swlFlag;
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

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyStatus() {
        return cmmdtyStatus;
    }

    public void setCmmdtyStatus(String cmmdtyStatus) {
        this.cmmdtyStatus = cmmdtyStatus;
    }

    public String getTickStatus() {
        return tickStatus;
    }

    /**
     * Returns true only when tickStatus is exactly "1"; null, empty or any other string gives
     * false. The isEmpty test adds nothing beyond what the equals call already gives, so the
     * result is the same as "1".equals(tickStatus). It compares with a literal, unlike isChecked,
     * which compares with TransactionConstants.pushFlags[1].
     */
    public boolean isTickStatus() {
        return !TextUtils.isEmpty(tickStatus) && "1".equals(tickStatus);
    }

    public void setTickStatus(String tickStatus) {
        this.tickStatus = tickStatus;
    }

    /**
     * editTickStatus is public, and setEditTickStatus and setEditCheck both write it, so a change
     * made through any of the three is seen here.
     */
    public boolean isEditTickStatus() {
        return editTickStatus;
    }

    public void setEditTickStatus(boolean editTickStatus) {
        this.editTickStatus = editTickStatus;
    }

    //---------------------------------商品的相关方法------------------------------

    /**
     * 是否不能选中状态
     */
    public boolean isCanntCheck() {
        // Calling equals on the constant rather than on the field means a null cmmdtyStatus
        // returns false instead of throwing. It tests expiredFlags[0] while getStatus tests
        // expiredFlags[1], so a status matching neither entry makes both methods return false.
        return TransactionConstants.expiredFlags[0].equals(cmmdtyStatus);
    }

    /**
     * 是否已经选中状态
     */
    public boolean isChecked() {
        // Reads the same tickStatus string as isTickStatus but against pushFlags[1], the value
        // setChecked(true) writes, so setChecked(true) followed by isChecked() returns true.
        return TransactionConstants.pushFlags[1].equals(tickStatus);
    }

    /**
     * 获取商品状态
     */
    public boolean getStatus() {
        // Returns a boolean, not the status string: true only when cmmdtyStatus equals
        // expiredFlags[1], and false for null or any other status.
        return TransactionConstants.expiredFlags[1].equals(cmmdtyStatus);
    }


    /**
     * 设置商品可编辑属性
     */
    public void setEditCheck(boolean b) {
        // Writes the same public field as setEditTickStatus; the two setters are interchangeable.
        editTickStatus = b;
    }

    /**
     * 可以选中
     */
    public void setChecked(boolean b) {
        // Keeps the selection as one of two flag strings instead of a boolean, the same string
        // form the field holds when set through setTickStatus. Passing false writes pushFlags[0],
        // which isChecked then reports as false as long as the two entries differ.
        tickStatus = b ? TransactionConstants.pushFlags[1] : TransactionConstants.pushFlags[0];
    }

    /**
     * 获取更新的商品数量
     */
    public int getModifyQty() {
        // modifyQty is separate from the string cmmdtyQty: it is 0 until set, and setting it does
        // not change cmmdtyQty.
        return modifyQty;
    }

    /**
     * 更新购买的商品数量
     */
    public void setModifyQty(int qty) {
        modifyQty = qty;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNewImageUrl() {
        // Builds a URL on every call from the raw imageUrl with the fixed arguments 200 and 200;
        // the stored imageUrl is left unchanged, and getImageUrl still returns the raw value.
        return SNImageURIBuilder.buildImgURI(imageUrl, 200, 200);
    }
}
