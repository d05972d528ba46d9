/*
 * Holds one cart item's error details as plain strings: quantity, item codes, name, shop, scene,
 * image flags, error message and error code. No setter validates or converts its value. The one
 * derived value is getNewImageUrl, which passes the stored imageUrl through getUrl each time it is
 * called and keeps no result. The class is Serializable, so every field is carried when the object
 * is serialized.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;

import java.io.Serializable;

public class SXSShowErrorInfosResponse implements Serializable {
    private String cmmdtyQty;
    private String itemNo;//商品条码
    private String cmmdtyName;//商品名称
    private String shopCode;//店铺码
    private String cmmdtyCode;//商品编码
    private String sceneId;//场景标识
    private String needImageCode;//是否需要上传图片
    private String isRightImageCode;//是否需要上传图片的正确商品
    private String imageUrl;//图片url
    private String errorMessage;//提示信息
    private String errorCode;//错误码信息
    /**
     * Public and initialised to an empty string, unlike the private fields, which start as null.
     * Code can write it directly or through setImgFlag; both change the same field.
     */
    public String imgFlag= "";// 图片标识
    public String imageVersionTimestamp= "";// 图片时间戳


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
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    /**
     * Computes its value on every call from the current imageUrl and does not cache it. A later
     * setImageUrl call therefore changes what this returns, while getImageUrl still returns the
     * raw value.
     */
    public String getNewImageUrl() {
        return getUrl(imageUrl);
    }

    /**
     * Overwrites only the local parameter with the result of SNImageURIBuilder.buildImgURI, called
     * with 200 and 200 as its last two arguments. imageUrl itself is never changed, and any string
     * can be passed in, not just this object's own URL.
     */
    public String getUrl(String url) {
        url = SNImageURIBuilder.buildImgURI(url, 200, 200);
        return url;
    }
}
