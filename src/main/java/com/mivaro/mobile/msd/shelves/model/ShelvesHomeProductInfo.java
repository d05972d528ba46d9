package com.mivaro.mobile.msd.shelves.model;

import java.io.Serializable;

/**
 * 首页新品: one entry of the home page's newest-products tag list (data.spzs.tag).
 */
public class ShelvesHomeProductInfo implements Serializable {

    private String elementName;//描述
    private String picUrl;//图片地址
    private String linkUrl;//跳转链接
    private String itemPrice;//价格

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }
}
