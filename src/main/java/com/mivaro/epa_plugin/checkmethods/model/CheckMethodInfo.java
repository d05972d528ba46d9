/*
 * Parses a verification-method response into a needValidate flag and a list of CheckMethodModel
 * built from each "supportTypes" entry.
 */
package com.mivaro.epa_plugin.checkmethods.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Title: CheckMethodInfo.java  
 * 获取验证手段返回的数据
 */
public class CheckMethodInfo {
	public ArrayList<CheckMethodModel> checkMethods;
	/**
	 * True only when "noValidate" is exactly "0". Any other value sets false, and a missing key
	 * leaves the default false.
	 */
	public boolean needValidate;
	
	
	public CheckMethodInfo(final JSONObject jsonObject) {
		JSONArray jsonArray;
		try {
		if (jsonObject.has("noValidate")) {
			if (jsonObject.getString("noValidate").equals("0")) {
				needValidate = true;
			}else {
				needValidate = false;
			}
		}
			if (jsonObject.has("supportTypes")) {
				
				jsonArray = jsonObject.getJSONArray("supportTypes");
				checkMethods = new ArrayList<CheckMethodModel>(jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject  object = (JSONObject) jsonArray.get(i);
					final CheckMethodModel checkMethodModel = new CheckMethodModel(object);
					checkMethods.add(checkMethodModel);
				}
			} else {
				// A missing "supportTypes" key gives an empty list. A JSONException earlier in
				// parsing leaves checkMethods null.
				checkMethods = new ArrayList<CheckMethodModel>();
			}
			
			
		} catch (JSONException e) {
		}
	}
}
