/*
 * Event object carrying a URL and an optional isShowCart flag; the one-argument constructor leaves
 * isShowCart null.
 */
package com.mivaro.mobile.msd.model.event;

public class BannerUrlEvent {

    String url;

    /**
     * Kept as a String, not a boolean, so whoever reads the event interprets its value.
     */
    String isShowCart;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public BannerUrlEvent(String url) {
        this.url = url;
    }

    public BannerUrlEvent(String url, String isShowCart) {
        this.url = url;
        this.isShowCart = isShowCart;
    }

    public void setIsShowCart(String isShowCart) {
        this.isShowCart = isShowCart;
    }

    public String getIsShowCart() {
        return isShowCart;
    }
}
