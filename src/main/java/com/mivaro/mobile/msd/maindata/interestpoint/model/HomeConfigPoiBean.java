/*
 * Extends PoiBean with four text fields for page addresses and a time value, so one serializable
 * object carries both the inherited point and store data and these extras.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.model;

import java.io.Serializable;

public class HomeConfigPoiBean extends PoiBean implements Serializable {
    private String deliveredFoodUrl;
    private String homePageUrl;
    private String bulletinUrl;
    private String currTime;

    @Override
    public String toString() {
        // Prints only homePageUrl, bulletinUrl and currTime. deliveredFoodUrl and every inherited
        // PoiBean field are left out, because the parent's toString is not called.
        return "HomeConfigPoiBean{" +
                "homePageUrl='" + homePageUrl + '\'' +
                ", bulletinUrl='" + bulletinUrl + '\'' +
                ", currTime='" + currTime + '\'' +
                '}';

    }

    public String getDeliveredFoodUrl() {
        return deliveredFoodUrl;
    }

    public void setDeliveredFoodUrl(String deliveredFoodUrl) {
        this.deliveredFoodUrl = deliveredFoodUrl;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public String getBulletinUrl() {
        return bulletinUrl;
    }

    public void setBulletinUrl(String bulletinUrl) {
        this.bulletinUrl = bulletinUrl;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

}
