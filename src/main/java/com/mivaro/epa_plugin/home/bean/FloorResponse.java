/*
 * Parses one floor of home-page icons. From the respMsg object it takes the floor's name and turns
 * each iconList entry into a ChargeItem, keeping the array order.
 */
package com.mivaro.epa_plugin.home.bean;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页楼层功能图标响应bean
 */
public class FloorResponse extends ApiResponse {
    public List<ChargeItem> icons;
    public String floorName;//楼层名称

    public FloorResponse (JSONObject jobject) {
        super(jobject);
    }

    @Override
    public void setProperties(JSONObject jobject) throws JSONException {
        super.setProperties(jobject);
        // icons starts as an empty list on every call, so callers get an empty list rather than
        // null when respMsg or iconList is missing; floorName stays null then.
        icons = new ArrayList<ChargeItem>();
        if(jobject.has("respMsg")){
        	// Here respMsg must be an object, not an array as in the advert reply; getJSONObject
        	// throws JSONException otherwise.
        	JSONObject msgObject = jobject.getJSONObject("respMsg");
            if(msgObject.has("floorName")){
                floorName = msgObject.getString("floorName");
            }
        	if(msgObject.has("iconList")){
	            JSONArray jsonArray = msgObject.getJSONArray("iconList");
	            for(int i = 0;i < jsonArray.length();i ++){
	                ChargeItem item = new ChargeItem(jsonArray.getJSONObject(i));
	                icons.add(item);
	            }
        	}
        }
    }
}
