/*
 * Serializable error entry tied to one cart item, carrying the item's number, name, shop and
 * commodity codes together with an error code and message. A scene id and two image-code fields
 * are carried as plain strings. There are no flag helpers here, and every getter returns the
 * stored string, which is null until set.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class Cart2DeliveryErrorInfos implements Serializable {
    private String itemNo;
    private String cmmdtyName;
    private String shopCode;
    private String cmmdtyCode;
    private String sceneId;
    /**
     * Both image-code flags are raw strings; callers compare the values themselves, since no
     * boolean helper is provided.
     */
    private String needImageCode;
    private String isRightImageCode;
    /**
     * errorMessage and errorCode are set separately and are not checked against each other.
     */
    private String errorMessage;
    private String errorCode;
    public String getItemNo() {
        return itemNo;
    }
    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }
    public String getCmmdtyName() {
        return cmmdtyName;
    }
    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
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
    public String getSceneId() {
        return sceneId;
    }
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
    public String getNeedImageCode() {
        return needImageCode;
    }
    public void setNeedImageCode(String needImageCode) {
        this.needImageCode = needImageCode;
    }
    public String getIsRightImageCode() {
        return isRightImageCode;
    }
    public void setIsRightImageCode(String isRightImageCode) {
        this.isRightImageCode = isRightImageCode;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public String getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
