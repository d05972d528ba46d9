/*
 * Describes one cart item, either filled from the cart response or rebuilt from a stored
 * WMCartData row. Status and tick strings are compared with TransactionConstants flags to answer
 * whether the item is valid, cannot be checked, or is ticked. WMShowCartResponse uses these
 * answers to sort, count and map items. Besides the server tick flag, the class keeps
 * editTickStatus, a separate edit-mode check state, and modifyQty, an int quantity; neither
 * changes tickStatus or cmmdtyQty.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.dao.WMCartData;

import java.io.Serializable;

/**
 * 直营商品详细信息
 *
 */
public class WMShowMainCmmdtyDetailInfoResponse implements Serializable {

    public int[] optType = { -1, 0, 1, 2 };

    public String itemNo = "";

    /**
     * 勾选标识
     */
    public String tickStatus = "";

    /**
     * Compared with expiredFlags: index 1 counts as valid in getStatus(), and index 0 as
     * uncheckable in isCanntCheck(). Any other value makes both false.
     */
    public String cmmdtyStatus = "";

    public String cmmdtyCode = "";

    public String cmmdtyName = "";

    public String shopCode = "";

    public String shopName = "";

    public String swlFlag = "";

    /**
     * Quantity as text; WMShowCartResponse parses it to sum the badge and cart counts.
     */
    public String cmmdtyQty = "";

    public String cmmdtyBrand = "";

    public String cmmdtyGroup = "";

    public String firstSalesPrice = "";

    public String salesPrice = "";

    public String listPrice = "";

    public String freightAmount = "";

    public String itemTaxFare = "";

    public String itemDiscountTaxFare = "";

    /**
     * Text quantity; WMShowCartResponse caps it by availableQty when building WMProductInfo.
     */
    public String arrivalQty = "";

    public String onLineStatus = "";

    public String availableQty = "";

    public String remanentQty = "";

    public String addTime = "";

    public String freeActivityId = "";

    public String activityDesc = "";

    public String dispatchMode = "";

    public String overSeasFlag = "";

    public String serviceFlag = "";

    public String serviceType = "";

    /**
     * 是否有图片
     */
    public String imgFlag = "";

    /**
     * Raw image path, private unlike most fields here; getNewImageUrl() turns it into a sized
     * address.
     */
    private String imageUrl;

    /**
     * 图片更新属性上的时间戳
     */
    public String imageVersionTimestamp = "";

    /**
     * 商品规格
     */
    public String cmmdtyStandard = "";


    /**
     * Unlike the other string fields, cmmdtyUnit starts as null, and the WMCartData constructor
     * does not set it.
     */
    public String getCmmdtyUnit() {
        return cmmdtyUnit;
    }

    public void setCmmdtyUnit(String cmmdtyUnit) {
        this.cmmdtyUnit = cmmdtyUnit;
    }

    /**
     * 商品单位
     */
    public String cmmdtyUnit;

    public String getCmmdtyStandard() {
        return cmmdtyStandard;
    }

    public void setCmmdtyStandard(String cmmdtyStandard) {
        this.cmmdtyStandard = cmmdtyStandard;
    }

    /**
     * 修改后的商品数量
     */
    public int modifyQty;

    /**
     * 该商品是否为编辑后待选中的选中框状态。
     */
    public boolean editTickStatus;

    private boolean unNormal;

    public WMShowMainCmmdtyDetailInfoResponse() {
    }

    /**
     * Copies the stored row field by field, and fields not listed keep their defaults, mostly
     * empty strings. The image timestamp and image path come from the row's property0 and
     * property2 slots.
     */
    public WMShowMainCmmdtyDetailInfoResponse(WMCartData cartData) {
        itemNo = cartData.getItemNo();
        shopCode = cartData.getShopCode();
        shopName = cartData.getShopName();
        tickStatus = cartData.getTickStatus();
        cmmdtyCode = cartData.getCmmdtyCode();
        cmmdtyName = cartData.getCmmdtyName();
        cmmdtyStatus = cartData.getCmmdtyStatus();
        salesPrice = cartData.getSalesPrice();
        freightAmount = cartData.getFreightAmount();
        imgFlag = cartData.getImageFlag();
        addTime = cartData.getAddTime();
        imageVersionTimestamp = cartData.getProperty0();
        cmmdtyQty = cartData.getCmmdtyQty();
        imageUrl = cartData.getProperty2();
        // If converting the stored modify quantity throws, the exception is printed and modifyQty
        // stays 0.
        try {
            modifyQty = Integer.valueOf(cartData.getModifyQty());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(String imgFlag) {
        this.imgFlag = imgFlag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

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

    public String getDispatchMode() {
        return dispatchMode;
    }

    public void setDispatchMode(String dispatchMode) {
        this.dispatchMode = dispatchMode;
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
     * 返回勾选标识
     */
    public boolean isTickStatus() {
        // Checks the literal "1", separately from isChecked(), which compares with pushFlags[1]. A
        // null or empty flag gives false.
        return !TextUtils.isEmpty(tickStatus) && "1".equals(tickStatus);
    }

    public void setTickStatus(String tickStatus) {
        this.tickStatus = tickStatus;
    }

    public boolean isEditTickStatus() {
        return editTickStatus;
    }

    public void setEditTickStatus(boolean editTickStatus) {
        this.editTickStatus = editTickStatus;
    }

    /**
     * 商品不能选中，即是失效商品了。
     */
    public boolean isCanntCheck() {
        // True only for the status at expiredFlags[0]; an unknown status is neither this nor
        // valid.
        return TransactionConstants.expiredFlags[0].equals(cmmdtyStatus);
    }

    /**
     * 商品是否选中
     */
    public boolean isChecked() {
        return TransactionConstants.pushFlags[1].equals(tickStatus);
    }

    /**
     * 商品状态，是否有效
     */
    public boolean getStatus() {
        // getCartCount uses this to choose which quantities to sum.
        return TransactionConstants.expiredFlags[1].equals(cmmdtyStatus);
    }

    /**
     * Same effect as setEditTickStatus; tickStatus is left unchanged.
     */
    public void setEditCheck(boolean check) {
        this.editTickStatus = check;
    }

    /**
     * Writes one of the two pushFlags strings, so setChecked(true) makes isChecked() return true.
     */
    public void setChecked(boolean check) {
        if(check){
            tickStatus = TransactionConstants.pushFlags[1];
        }else
            tickStatus = TransactionConstants.pushFlags[0];
    }

    /**
     * Integer quantity kept apart from the text cmmdtyQty; setting one does not update the other.
     */
    public int getModifyQty() {
        return modifyQty;
    }

    public void setModifyQty(int modifyQty) {
        this.modifyQty = modifyQty;
    }
    /**
     * Builds a 400 by 400 address from the stored image path on every call.
     */
    public String getNewImageUrl(){
        return getUrl(imageUrl);
    }
    /**
     * 获得图片的地址
     */
    public String getUrl(String url) {

        return SNImageURIBuilder.buildImgURI(url,400,400);
    }
    public boolean isUnNormal() {
        return unNormal;
    }

    public void setUnNormal(boolean unNormal) {
        this.unNormal = unNormal;
    }
}
