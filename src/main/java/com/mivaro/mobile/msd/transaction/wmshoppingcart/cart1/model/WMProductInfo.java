/*
 * Carries one product's cart operation and its outcome. The request side names the item, code,
 * quantity change and operation type to apply; the result side holds the error code and message,
 * cart count, total price and arrival quantity. Fields are public and also exposed through getters
 * and setters, so both kinds of access touch the same state. The eight-argument constructor fills
 * only the request side and leaves the result fields null for whoever processes the operation.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 商品信息
 */
public class WMProductInfo implements Serializable {
    /**
     * A constant whose value is its own name; nothing in this class reads it.
     */
    public static final String BANLANCE_INFO = "BANLANCE_INFO";
    public String errorCode;
    public String errorMsg;
    public String itemNo;
    /**
     * Only commdtyCode defaults to an empty string; with the no-argument constructor the other
     * reference fields start null and optType starts at 0.
     */
    public String commdtyCode = "";
    public String modifyQty;
    public int optType;
    /**
     * Defaults to false, so an instance built with the no-argument constructor is not marked for
     * syncing until it is set.
     */
    public boolean synchronization = false; //是否需要同步数据
    public String cmmdtyFeature;//商品特征
    public String servicesdesc;//服务名称
    public String shopCode;
    /**
     * cartCounts and cartTotalPrice are text, so a caller that totals or compares them has to
     * parse them first.
     */
    public String cartCounts;
    public String cartTotalPrice;
    public String arrivalQty;

    public WMProductInfo() {
    }

    /**
     * Assigns the eight request fields in the order given; errorCode, errorMsg, cartCounts,
     * cartTotalPrice and arrivalQty are not touched and stay null.
     */
    public WMProductInfo(String itemNo, String commdtyCode, String modifyQty, int optType, boolean synchronization, String cmmdtyFeature, String servicesdesc, String shopCode) {
        this.itemNo = itemNo;
        this.commdtyCode = commdtyCode;
        this.modifyQty = modifyQty;
        this.optType = optType;
        this.synchronization = synchronization;
        this.cmmdtyFeature = cmmdtyFeature;
        this.servicesdesc = servicesdesc;
        this.shopCode = shopCode;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getModifyQty() {
        return modifyQty;
    }

    public void setModifyQty(String modifyQty) {
        this.modifyQty = modifyQty;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public boolean isSynchronization() {
        return synchronization;
    }

    public void setSynchronization(boolean synchronization) {
        this.synchronization = synchronization;
    }

    public String getCmmdtyFeature() {
        return cmmdtyFeature;
    }

    public void setCmmdtyFeature(String cmmdtyFeature) {
        this.cmmdtyFeature = cmmdtyFeature;
    }

    public String getServicesdesc() {
        return servicesdesc;
    }

    public void setServicesdesc(String servicesdesc) {
        this.servicesdesc = servicesdesc;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getCartCounts() {
        return cartCounts;
    }

    public void setCartCounts(String cartCounts) {
        this.cartCounts = cartCounts;
    }

    public String getCartTotalPrice() {
        return cartTotalPrice;
    }

    public void setCartTotalPrice(String cartTotalPrice) {
        this.cartTotalPrice = cartTotalPrice;
    }

    public String getArrivalQty() {
        return arrivalQty;
    }

    public void setArrivalQty(String arrivalQty) {
        this.arrivalQty = arrivalQty;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
