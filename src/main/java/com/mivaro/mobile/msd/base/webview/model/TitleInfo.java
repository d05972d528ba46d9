/*
 * Builds a page title description from a JSON object, with an icon, text, font size and colour,
 * background colour and icon style, all read leniently so that missing keys leave default values.
 */
package com.mivaro.mobile.msd.base.webview.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class TitleInfo {
    public String titleText;
    public String titleImgAndroid;
    public String titleImg;
    public int titleFontSize;
    public int iconStyle;
    public String titleFontColor;
    public String backgroundColor;

    /**
     * A null object leaves every field at its default: null for strings and 0 for ints.
     */
    public TitleInfo(JSONObject jsonObject) {
        if (jsonObject != null) {

            // 标题图标
            titleImgAndroid = jsonObject.optString("imgAnd");
            // optString gives an empty string for a missing key, so the generic "img" is read only
            // when "imgAnd" is absent or empty; otherwise titleImg stays null.
            if(TextUtils.isEmpty(titleImgAndroid)){
                titleImg = jsonObject.optString("img");
            }
            backgroundColor = jsonObject.optString("background");
            iconStyle = jsonObject.optInt("iconStyle");
            // 标题文字
            JSONObject jObjText = jsonObject.optJSONObject("txt");
            // Without a "txt" object, titleText, titleFontSize and titleFontColor keep their
            // defaults.
            if (jObjText != null) {
                titleText = jObjText.optString("text");
                titleFontSize = jObjText.optInt("fontSize");
                titleFontColor = jObjText.optString("fontColor");
            }

        }
    }
}
