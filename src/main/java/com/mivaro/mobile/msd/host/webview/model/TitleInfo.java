/*
 * Builds title-bar settings from JSON: image and background at the top level, and text, font size
 * and font colour from the nested "txt" object.
 */
package com.mivaro.mobile.msd.host.webview.model;

import org.json.JSONObject;

public class TitleInfo {
	public String titleImg;
	public String backgroundColor;
	public int titleFontSize;
	public String titleFontColor;
	public String titleText;
	
	public TitleInfo(JSONObject obj){
		// A null obj, or a missing "txt" object, leaves those fields at their defaults: null
		// strings and a font size of 0. Missing keys inside a present object give empty strings
		// and 0 through the opt methods.
		if(obj != null){
			titleImg = obj.optString("img");
			backgroundColor = obj.optString("background");
			JSONObject txtObj = obj.optJSONObject("txt");
			if(txtObj != null){
				titleText = txtObj.optString("text");
				titleFontSize = txtObj.optInt("fontSize");
				titleFontColor = txtObj.optString("fontColor");
			}
		}
	}
}
