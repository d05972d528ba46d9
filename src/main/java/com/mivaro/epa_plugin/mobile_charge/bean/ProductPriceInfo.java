/*
 * Describes one recharge face value with up to two promotion tiers, each with its own sale price,
 * label, remark and explanation text. An instance is parsed from JSON or built from a face value
 * alone.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPriceInfo {
	public String facePrice; // 面值

	public String promotion1; // 优惠金额
	public String salePrice1; // 优惠后价格

	public String promotion2;
	public String salePrice2;

	public String labelPrice1; // 商品标签内容
	public String labelPrice2;

	public String remark1; // 面值标签备注
	public String remark2;

	public String explanation1;//营销人员标签话术显示字段
	public String explanation2;

	public boolean showPrice = true; // 是否显示优惠价格信息
	public boolean selected = false;

	/**
	 * Leaves every other field null and showPrice true.
	 */
	public ProductPriceInfo(String str) {
		facePrice = str;
	}

	/**
	 * Each key is optional, so a missing key leaves its field null; a JSONException is swallowed,
	 * and the fields read before it are kept.
	 */
	public ProductPriceInfo(JSONObject priceObject) {
		try {
			if (priceObject.has("facePrice"))
				facePrice = priceObject.getString("facePrice");
			if (priceObject.has("remark1"))
				remark1 = priceObject.getString("remark1");
			if (priceObject.has("remark2"))
				remark2 = priceObject.getString("remark2");
			if (priceObject.has("promotion1"))
				promotion1 = priceObject.getString("promotion1");
			if (priceObject.has("promotion2"))
				promotion2 = priceObject.getString("promotion2");
			if (priceObject.has("salePrice1"))
				salePrice1 = priceObject.getString("salePrice1");
			if (priceObject.has("salePrice2"))
				salePrice2 = priceObject.getString("salePrice2");

			//营销人员话术显示字段
			if (priceObject.has("explanation1"))
				explanation1 = priceObject.getString("explanation1");
			if (priceObject.has("explanation2"))
				explanation2 = priceObject.getString("explanation2");
			if (priceObject.has("labelPrice1"))
				labelPrice1 = priceObject.getString("labelPrice1");
			if (priceObject.has("labelPrice2"))
				labelPrice2 = priceObject.getString("labelPrice2");

			// showPrice turns off only when all four promotion and sale price fields are null or
			// empty; for example, a lone promotion2 of "5" keeps it on.
			if (TextUtils.isEmpty(promotion1) && TextUtils.isEmpty(promotion2) && TextUtils.isEmpty(salePrice1) && TextUtils.isEmpty(salePrice2)) {
				showPrice = false;
			}
		} catch (JSONException e) {
		}
	}

}
