/*
 * Holds one recharge face value with an optional promotion and sale price, either parsed from JSON
 * or built from a face value alone.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPriceInfo {
	public String facePrice;
	/**
	 * 如果没有promotion和salePrice，则说明这条数据只包含面值信息，否则是包含面值和优惠价
	 */
	public String remark;
	public String promotion;
	public String salePrice;
	public boolean showPromotion = true; // 是否显示优惠信息
	public boolean selected = false;

	public GoodsPriceInfo(String str){
		facePrice = str;
	}

	public GoodsPriceInfo(JSONObject priceObject){
		try {
			if(priceObject.has("facePrice"))
				facePrice = priceObject.getString("facePrice");
			if(priceObject.has("remark"))
				remark = priceObject.getString("remark");
			if(priceObject.has("promotion"))
				promotion = priceObject.getString("promotion");
			if(priceObject.has("salePrice"))
				salePrice = priceObject.getString("salePrice");

			// Example: {"facePrice":"50"} turns showPromotion off, but adding "salePrice":"49"
			// keeps it on; the string constructor leaves it on.
			if(TextUtils.isEmpty(promotion) && TextUtils.isEmpty(salePrice)){
				showPromotion = false;
			}
		} catch (JSONException e) {
		}
	}

}
