package com.mivaro.epa_plugin.home.bean;

import org.json.JSONObject;

/**
 * One function icon of the wallet's home (a floor icon, a bottom tab or a local function): what
 * it shows, where a tap leads and whether that needs the wallet session. The server's icon list
 * names each field by the field's own name.
 */
public class ChargeItem {
    public String name;
    public String title;
    public String type;
    public String appCode;
    public String functionCode;
    /** "1" opens h5Url, anything else is routed by functionCode. */
    public String openType;
    public String h5Url;
    public String url;
    /** "1" for a tab that shows a web page. */
    public String webFlag;
    /** "0" for a function that opens without the wallet session. */
    public String needLogin;
    public String imageUrl;
    public String imageWord;
    public String normalIconUrl;
    public String selectedIconUrl;
    /** A corner sign (e.g. "new") of the icon, shown until it is tapped once. */
    public String signIconUrl;
    public String tagId;
    public String tagStatus;

    public ChargeItem() {
    }

    public ChargeItem(JSONObject json) {
        name = json.optString("name", "");
        title = json.optString("title", name);
        type = json.optString("type", "");
        appCode = json.optString("appCode", "");
        functionCode = json.optString("functionCode", "");
        openType = json.optString("openType", "0");
        h5Url = json.optString("h5Url", "");
        url = json.optString("url", "");
        webFlag = json.optString("webFlag", "0");
        needLogin = json.optString("needLogin", "1");
        imageUrl = json.optString("imageUrl", "");
        imageWord = json.optString("imageWord", "");
        normalIconUrl = json.optString("normalIconUrl", "");
        selectedIconUrl = json.optString("selectedIconUrl", "");
        signIconUrl = json.optString("signIconUrl", "");
        tagId = json.optString("tagId", "");
        tagStatus = json.optString("tagStatus", "");
    }
}
