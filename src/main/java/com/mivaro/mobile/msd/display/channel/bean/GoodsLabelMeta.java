package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;

/**
 * 查商品标签用的一件商品：编码和门店、商家。
 */
public class GoodsLabelMeta implements Serializable {
    private String goodsCode;
    private String storeCode;
    private String merchantCode;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }
}
