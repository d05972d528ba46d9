/*
 * Turns the responseData array of a response object into a list of AdItem banners, in array order,
 * after the parent class has read its own fields.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.utils.custom_view.AdItem;

/**
 * 广告列表
 * 
 *
 */
public class BannerListBean extends ApiResponse {
	
	/** 广告的列表
	 * "linkUrl":"XXXXXXXXXXXXXXXXXX",
	 *  "imgUrl": "XXXXXXXXXXXXXXXXXX",
	 *  "sort":1,*/
	public List<AdItem> bannerList;
	
	public BannerListBean(JSONObject resObject) {
		super(resObject);
	}
	
	@Override
	public void setProperties(JSONObject resObject) throws JSONException {
		super.setProperties(resObject);
		
		// A new list on each call, so a missing responseData key gives an empty list, not null or
		// old items.
		bannerList = new ArrayList<AdItem>();
		
		if(resObject.has("responseData")){
			JSONArray bannerArray = resObject.getJSONArray("responseData");
			for(int i = 0; i < bannerArray.length(); i++){
				JSONObject bannerItemObject = bannerArray.getJSONObject(i);
				
				// A key missing from an element leaves that AdItem field as it was; sort is read
				// with getString, so a number 1 is stored as the text "1".
				AdItem adItem = new AdItem();
				
				if(bannerItemObject.has("linkUrl")){
					adItem.linkUrl = bannerItemObject.getString("linkUrl");
				}
				
				if(bannerItemObject.has("imgUrl")){
					adItem.imageUrl = bannerItemObject.getString("imgUrl");
				}
				
				if(bannerItemObject.has("sort")){
					adItem.sort = bannerItemObject.getString("sort");
				}
				
				bannerList.add(adItem);
			}
		}
		
	}

}
