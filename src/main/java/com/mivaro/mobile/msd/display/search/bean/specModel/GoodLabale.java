package com.mivaro.mobile.msd.display.search.bean.specModel;

import java.io.Serializable;

/**
 * 一件商品的标签或品牌促销：商品编码、标签类型和文字。
 */
public class GoodLabale implements Serializable {
    private String goodsCode;
    private String labelType;
    private String labelDesc;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }
}
