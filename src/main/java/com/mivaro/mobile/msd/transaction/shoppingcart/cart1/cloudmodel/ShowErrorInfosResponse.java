/*
 * Serializable model for one error entry of the cart response. It pairs an error code and message
 * with the affected commodity's item number, name, quantity, shop and commodity code, plus scene
 * and image-code fields. It has only getters and setters for these fields.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

/**
 * 错误码model
 */

public class ShowErrorInfosResponse implements Serializable {

    /**
     * Every field is a String, including quantity and the two image-code fields, so this class
     * does no parsing and callers must convert or compare them as text.
     */
    private String imageUrl;
    private String cmmdtyQty;
    private String itemNo;
    private String cmmdtyName;
    private String shopCode;
    private String cmmdtyCode;
    private String sceneId;
    /**
     * needImageCode and isRightImageCode hold flag values as text rather than booleans; any
     * comparison is left to code that reads them.
     */
    private String needImageCode;
    private String isRightImageCode;
    /**
     * errorCode and errorMessage sit after the commodity fields but are unrelated to them.
     */
    private String errorCode;
    private String errorMessage;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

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
