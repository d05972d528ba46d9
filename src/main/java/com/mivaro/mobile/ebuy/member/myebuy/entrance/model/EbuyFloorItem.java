package com.mivaro.mobile.ebuy.member.myebuy.entrance.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One item of a page floor as the content system gives it: name, description, icon, link and its
 * click-tracking point ("elementName", "elementDesc", "picUrl", "linkUrl", "trickPoint").
 */
public class EbuyFloorItem implements Serializable {

    private String name;
    private String descContent;
    private String iconUrl;
    private String linkUrl;
    private String trickPoint;

    public EbuyFloorItem(JSONObject json) {
        name = json.optString("elementName");
        descContent = json.optString("elementDesc");
        iconUrl = json.optString("picUrl");
        linkUrl = json.optString("linkUrl");
        trickPoint = json.optString("trickPoint");
    }

    public String getName() {
        return name;
    }

    public String getDescContent() {
        return descContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTrickPoint() {
        return trickPoint;
    }
}
