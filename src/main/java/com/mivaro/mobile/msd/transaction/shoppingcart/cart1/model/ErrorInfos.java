package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 购物车二、券保存等应答里的错误信息，按商品行 itemNo 对应
 */
public class ErrorInfos implements Serializable {

    private String itemNo;
    private String cmmdtyCode;
    private String cmmdtyName;
    private String cmmdtySpec;
    private String cmmdtyPrice;
    private String promotionPrice;
    private String imageUrl;
    private String errorCode;
    private String errorMessage;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtySpec() {
        return cmmdtySpec;
    }

    public void setCmmdtySpec(String cmmdtySpec) {
        this.cmmdtySpec = cmmdtySpec;
    }

    public String getCmmdtyPrice() {
        return cmmdtyPrice;
    }

    public void setCmmdtyPrice(String cmmdtyPrice) {
        this.cmmdtyPrice = cmmdtyPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
