/*
 * Holds two display settings for a routed page, a boolean title flag and a string cart flag, each
 * exposed only through a plain getter and setter.
 */
package com.mivaro.mobile.msd.base.webview.model;

public class PagerouteParams {
    private boolean isShowTitle;
    private String isShowCart;

    public PagerouteParams(boolean isShowTitle, String isShowCart) {
        this.isShowTitle = isShowTitle;
        this.isShowCart = isShowCart;
    }

    public boolean getIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public String getIsShowCart() {
        return isShowCart;
    }

    public void setIsShowCart(String isShowCart) {
        this.isShowCart = isShowCart;
    }
}
