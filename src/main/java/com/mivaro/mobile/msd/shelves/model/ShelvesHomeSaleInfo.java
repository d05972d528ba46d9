package com.mivaro.mobile.msd.shelves.model;

import java.io.Serializable;

/**
 * 首页销售标签: a picture tag merged with its word tag (elementDesc) by HomeSaleTask.
 */
public class ShelvesHomeSaleInfo implements Serializable {

    private String elementName;//名称
    private String elementDesc;//描述
    private String picUrl;//图片地址
    private String linkUrl;//跳转链接

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getElementDesc() {
        return elementDesc;
    }

    public void setElementDesc(String elementDesc) {
        this.elementDesc = elementDesc;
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
}
