package com.mivaro.mobile.msd.commodity.detail.model;

import java.io.Serializable;

/**
 * One picture of the goods.
 */
public class ImageUrlList implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
