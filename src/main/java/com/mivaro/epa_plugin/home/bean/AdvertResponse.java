/*
 * Parses a reply listing adverts into AdItem objects. setProperties first lets the base class read
 * its own fields, then walks the respMsg array, copying each entry's known keys onto a new AdItem.
 */
package com.mivaro.epa_plugin.home.bean;

import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.utils.custom_view.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页头部广告响应bean
 */
public class AdvertResponse extends ApiResponse {

	public AdvertResponse(JSONObject jObject) {
		super(jObject);
	}
	
	public List<AdItem> items;/*分类的广告列表集合*/
	@Override
	public void setProperties(JSONObject jObject) throws JSONException {
		super.setProperties(jObject);
		// items is reset to an empty list before parsing, so it is non-null even when respMsg is
		// absent; getJSONArray throws JSONException if respMsg is present but not an array.
		items = new ArrayList<AdItem>();
		//解析广告列表数组集合响应
		if (jObject.has("respMsg")) {
			JSONArray advertArray = jObject.getJSONArray("respMsg");
			for(int i=0; i<advertArray.length(); i++){
				AdItem item = new AdItem();
				JSONObject itemObject = advertArray.getJSONObject(i);
				if (itemObject.has("linkUrl")) {
					item.linkUrl = itemObject.getString("linkUrl");
				}
				if (itemObject.has("imgUrl")) {
					item.imageUrl = itemObject.getString("imgUrl");
				}
				if (itemObject.has("sort")) {
					item.sort = itemObject.getString("sort");
				}
				// categoryType is stored in the position field; a missing key leaves that AdItem
				// field as constructed, and every entry is added whatever keys it has.
				if(itemObject.has("categoryType")){
					item.position=itemObject.getString("categoryType");
				}
				items.add(item);
			}
		}
	}
}
