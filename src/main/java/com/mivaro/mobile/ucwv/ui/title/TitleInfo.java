package com.mivaro.mobile.ucwv.ui.title;

import android.text.TextUtils;

import org.json.JSONObject;

/** The title that a page asks for: text or picture, colours and the style of the icons. */
public class TitleInfo {
    public String titleText;
    public String titleImgAndroid;
    public String titleImg;
    public int titleFontSize;
    public int iconStyle;
    public String titleFontColor;
    public String backgroundColor;

    public TitleInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            titleImgAndroid = jsonObject.optString("imgAnd");
            if (TextUtils.isEmpty(titleImgAndroid)) {
                titleImg = jsonObject.optString("img");
            }
            backgroundColor = jsonObject.optString("background");
            iconStyle = jsonObject.optInt("iconStyle");
            JSONObject text = jsonObject.optJSONObject("txt");
            if (text != null) {
                titleText = text.optString("text");
                titleFontSize = text.optInt("fontSize");
                titleFontColor = text.optString("fontColor");
            }
        }
    }
}
