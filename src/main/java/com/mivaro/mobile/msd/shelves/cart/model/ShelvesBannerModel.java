package com.mivaro.mobile.msd.shelves.cart.model;

import java.io.Serializable;

/**
 * 购物车广告位: one entry of the ad's "tag" array, a picture and the link it opens.
 */
public class ShelvesBannerModel implements Serializable {

    private String picUrl;//图片地址
    private String linkUrl;//跳转链接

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
