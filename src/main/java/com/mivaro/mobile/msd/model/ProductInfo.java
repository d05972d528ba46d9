package com.mivaro.mobile.msd.model;

/**
 * A goods item as the older pages put it into the cart: its code, name, price and spec, and how
 * many of it the cart holds.
 */
public class ProductInfo {

    public String goodsCode;
    public String goodsName;
    public String sellingPrice;
    public String commdtySpec;
    public int goodsCount;

    public ProductInfo(String goodsCode, String goodsName, String sellingPrice, String commdtySpec) {
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
        this.sellingPrice = sellingPrice;
        this.commdtySpec = commdtySpec;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    @Override
    public String toString() {
        return "ProductInfo{goodsCode=" + goodsCode + ", goodsCount=" + goodsCount + "}";
    }
}
