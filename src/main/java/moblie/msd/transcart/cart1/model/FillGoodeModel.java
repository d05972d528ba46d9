package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class FillGoodeModel implements Serializable {
    private String childCode;
    private String csCatalog;
    private String deliveryType;
    private String goodsCode;
    private String goodsMerchantCode;
    private String goodsStartNum;
    private String goodsStoreCode;
    private String goodType;
    private String isServiceGoods;
    private String makeCodeIden;
    private String restLog;
    private String storeFormat;

    public String getChildCode() {
        return childCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public String getCsCatalog() {
        return csCatalog;
    }

    public void setCsCatalog(String csCatalog) {
        this.csCatalog = csCatalog;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsMerchantCode() {
        return goodsMerchantCode;
    }

    public void setGoodsMerchantCode(String goodsMerchantCode) {
        this.goodsMerchantCode = goodsMerchantCode;
    }

    public String getGoodsStartNum() {
        return goodsStartNum;
    }

    public void setGoodsStartNum(String goodsStartNum) {
        this.goodsStartNum = goodsStartNum;
    }

    public String getGoodsStoreCode() {
        return goodsStoreCode;
    }

    public void setGoodsStoreCode(String goodsStoreCode) {
        this.goodsStoreCode = goodsStoreCode;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getIsServiceGoods() {
        return isServiceGoods;
    }

    public void setIsServiceGoods(String isServiceGoods) {
        this.isServiceGoods = isServiceGoods;
    }

    public String getMakeCodeIden() {
        return makeCodeIden;
    }

    public void setMakeCodeIden(String makeCodeIden) {
        this.makeCodeIden = makeCodeIden;
    }

    public String getRestLog() {
        return restLog;
    }

    public void setRestLog(String restLog) {
        this.restLog = restLog;
    }

    public String getStoreFormat() {
        return storeFormat;
    }

    public void setStoreFormat(String storeFormat) {
        this.storeFormat = storeFormat;
    }
}
