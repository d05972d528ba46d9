/*
 * Holds one push message read from a parsed JSON map and implements Serializable. The map
 * constructor sets each string field to an empty string when its key is absent, shortens long
 * content, and rewrites ad type 1035 to 1075 with adId 1. The remaining members are plain getters
 * and setters.
 */
package com.mivaro.mobile.msd.host.push.model;

import android.text.TextUtils;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.io.Serializable;
import java.util.Map;

public class MsgBean implements Serializable {
    /**
     * Content longer than 38 characters keeps its first 36 and gains "...". A 40-character text
     * therefore becomes 39 characters, while one of exactly 38 is kept whole.
     */
    private final int maxContentLength = 38;

    /**
     * Leaves every field null, unlike the map constructor, which stores empty strings for missing
     * keys.
     */
    public MsgBean() {

    }

    /**
     * The map must be non-null, and a key that is present with a null holder would throw at
     * getString().
     */
    public MsgBean(Map<String, JSONDataHolder> jsonDataHolderMap) {
        String messageContent = "";
        if (jsonDataHolderMap.containsKey("messageContent")) {
            messageContent = jsonDataHolderMap.get("messageContent").getString();
        } else {
            messageContent = "";
        }

        if (!TextUtils.isEmpty(messageContent) && messageContent.length() > maxContentLength) {
            this.messageContent = messageContent.substring(0, maxContentLength - 2) + "...";
        } else {
            this.messageContent = messageContent;
        }

        this.messageId = jsonDataHolderMap.containsKey("messageId") ?
                jsonDataHolderMap.get("messageId").getString() : "";
        this.adId = jsonDataHolderMap.containsKey("adId") ?
                jsonDataHolderMap.get("adId").getString() : "";
        adTypeCode = jsonDataHolderMap.containsKey("adTypeCode") ?
                jsonDataHolderMap.get("adTypeCode").getString() : "";
        // In PageConstants, 1035 is PAGE_LOGISTICS_DETAIL and 1075 is
        // PAGE_MSG_CENTER_LOGISTICS_ASSISTANT. This runs after adId is read, so the forced adId of
        // 1 replaces whatever the payload carried.
        if (!TextUtils.isEmpty(adTypeCode) && adTypeCode.equals("1035")) {
            adTypeCode = "1075";
            adId = "1";
        }
        this.activityTitle = jsonDataHolderMap.containsKey("activityTitle") ?
                jsonDataHolderMap.get("activityTitle").getString() : "";
        this.activityRule = jsonDataHolderMap.containsKey("activityRule") ?
                jsonDataHolderMap.get("activityRule").getString() : "";
        this.messageName= jsonDataHolderMap.containsKey("messageName") ?
                jsonDataHolderMap.get("messageName").getString() : "";
    }

    private String messageContent;
    private String messageId;
    private String adId;
    private String adTypeCode;
    private String activityTitle;
    private String activityRule;
    private String messageName;

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdTypeCode() {
        return adTypeCode;
    }

    public void setAdTypeCode(String adTypeCode) {
        this.adTypeCode = adTypeCode;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }
}
