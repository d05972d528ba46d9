/*
 * Holds one entry of a home function area: a link, an alternate newUrl, a description and an image
 * URL, each kept as set.
 */
package com.mivaro.mobile.msd.model.home;

public class HomeFunctionAreaBean {
    /**
     * url and newUrl are stored independently; nothing here picks one over the other, so the
     * reader decides which to open.
     */
    private String url;
    private String newUrl;
    private String elementDesc;
    private String imgurl;

    @Override
    public String toString() {
        return "HomeFunctionAreaBean{" +
                "url='" + url + '\'' +
                ", newUrl='" + newUrl + '\'' +
                ", elementDesc='" + elementDesc + '\'' +
                ", imgurl='" + imgurl + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public String getElementDesc() {
        return elementDesc;
    }

    public void setElementDesc(String elementDesc) {
        this.elementDesc = elementDesc;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
