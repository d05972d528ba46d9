package com.mivaro.mobile.msd.display.search.bean;

import java.io.Serializable;

/**
 * 分类页顶部的一张广告图：图片和跳转链接。
 */
public class CategoryBanner implements Serializable {
    private String imageUrl;
    private String jumpUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
