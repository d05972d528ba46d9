package com.mivaro.mobile.msd.serve.channel.bean;

import java.io.Serializable;

/**
 * 频道楼层里的一个元素：名字、图片和链接（bakUrl 优先）。
 */
public class FloorContentModel implements Serializable {
    private String elementName;
    private String picUrl;
    private String linkUrl;
    private String bakUrl;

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

    public String getBakUrl() {
        return bakUrl;
    }

    public void setBakUrl(String bakUrl) {
        this.bakUrl = bakUrl;
    }
}
