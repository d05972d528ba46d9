/*
 * Carries one error entry from the cart response, tying an error code and message to an item
 * through cmmdtyCode. WMShowCartResponse.getMapProductInfo uses that code to copy the code and
 * message onto the matching product. The remaining fields describe the affected item and an image
 * verification step, and getNewImageUrl turns the stored image path into a 200 by 200 image
 * address.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;

import java.io.Serializable;

/**
 * 错误信息
 *
 */
public class WMShowErrorInfosResponse implements Serializable {

    private String errorCode;

    private String errorMessage;

    /**
     * Join key against item codes; a null or empty code never matches any item.
     */
    private String cmmdtyCode;

    private String shopCode;

    private String cmmdtyName;

    private String itemNo;

    private String cmmdtyQty;

    /**
     * Raw image path; use getNewImageUrl() for a sized address.
     */
    private String imageUrl;

    /**
     * 是否显示图形验证码
     */
    private String needImageCode;

    /**
     * 图形验证码是否正确
     */
    private String isRightImageCode;

    /**
     * 验证码业务场景标识
     */
    private String sceneId;

    /**
     * 是否有图片
     */
    public String imgFlag = "";

    /**
     * 图片更新属性上的时间戳
     */
    public String imageVersionTimestamp = "";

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

    public String getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(String imgFlag) {
        this.imgFlag = imgFlag;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    /**
     * Passes the raw imageUrl to SNImageURIBuilder with a fixed 200 by 200 size on every call,
     * whereas the item detail class asks for 400 by 400.
     */
    public String getNewImageUrl() {
        return SNImageURIBuilder.buildImgURI(imageUrl, 200, 200);
    }

}
