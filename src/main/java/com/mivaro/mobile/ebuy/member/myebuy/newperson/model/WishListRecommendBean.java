/*
 * Holds one wish-list recommendation read from JSON: venue, category and brand codes and names, a
 * brand id and a scene code, plus a status that the adapters draw as checked when it is 1. The
 * constructor fills the string fields from keys of the same name and starts the status at 0. The
 * picture path and trick point are not read from JSON and stay null until their setters are
 * called.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.model;

import java.io.Serializable;

import org.json.JSONObject;

public class WishListRecommendBean implements Serializable {
    private String recSceneCode;
    private String venueCode ;
    private String venueName;
    private String categoryCode ;
    private String categoryName;
    private String brandCode;
    private String brandName;
    private String brandId;
    private String picUrl;
    private String trickPoint;
    /**
     * Selection state read by the adapters, where 1 means checked and anything else means
     * unchecked.
     */
    private int status;

    /**
     * optString gives an empty string for any missing key, so the parsed text fields are never
     * null. A null JSON object throws at the first read.
     */
    public WishListRecommendBean(JSONObject jsonObject) {
        recSceneCode   = jsonObject.optString("recSceneCode");
        venueCode = jsonObject.optString("venueCode");
        venueName  = jsonObject.optString("venueName");
        categoryCode = jsonObject.optString("categoryCode");
        categoryName = jsonObject.optString("categoryName");
        brandCode  = jsonObject.optString("brandCode");
        brandName = jsonObject.optString("brandName");
        brandId = jsonObject.optString("brandId");
        // Each new bean starts unchecked, whatever the JSON holds. Only setStatus can mark it
        // checked.
        status = 0;
    }

    public String getRecSceneCode() {
        return recSceneCode;
    }

    public void setRecSceneCode(String recSceneCode) {
        this.recSceneCode = recSceneCode;
    }

    public String getVenueCode() {
        return venueCode;
    }

    public void setVenueCode(String venueCode) {
        this.venueCode = venueCode;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Adapters compare against 1 only, so values such as 2 or -1 are shown as unchecked.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Needed before the class or label adapters bind this bean, since they join this path to the
     * image prefix.
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getTrickPoint() {
        return trickPoint;
    }

    public void setTrickPoint(String trickPoint) {
        this.trickPoint = trickPoint;
    }
}
