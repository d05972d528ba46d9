/*
 * Reads the goodsList array nested under a response object into GoodsPriceInfo entries, after the
 * parent class parses its own fields.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表
 */
public class GoodsListBean extends BaseResponseBean {

	LinkedList<GoodsPriceInfo> goodsList;

	public GoodsListBean(JSONObject resObject) {
		super(resObject);
	}
	
	@Override
	public void setProperties(JSONObject resObject) throws JSONException {
		super.setProperties(resObject);
		
		// Created only when absent, so a second setProperties call adds to the existing entries
		// instead of replacing them.
		if(goodsList == null){
			goodsList = new LinkedList<GoodsPriceInfo>();
		}

		if(resObject.has("response")){
			JSONObject responseObjcet = resObject.getJSONObject("response");
			if(responseObjcet.has("goodsList")){
				JSONArray goodsArray = responseObjcet.getJSONArray("goodsList");
				for(int i = 0; i < goodsArray.length(); i++){
					GoodsPriceInfo goodsPriceInfo = new GoodsPriceInfo(goodsArray.getJSONObject(i));
					goodsList.add(goodsPriceInfo);
				}
			}
		}
	}

	/**
	 * Null until setProperties has run.
	 */
	public LinkedList<GoodsPriceInfo> getGoodsList(){
		return goodsList;
	}

}
