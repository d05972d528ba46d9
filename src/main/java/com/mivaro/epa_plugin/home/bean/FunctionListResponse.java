/*
 * Groups function entries by business channel. assertTypeList names the channels, and for each
 * name that is also a top-level key, the array under that key becomes one list of FunctionItem.
 * functionsByType holds these lists in assertTypeList order, but a name without a key is skipped,
 * so list index i matches assertTypes index i only when every named key exists. Inside each entry,
 * every field is optional and stays an empty string when absent.
 */
package com.mivaro.epa_plugin.home.bean;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能列表响应bean, 按业务频道分类解析功能列表
 */
public class FunctionListResponse extends ApiResponse {
        
    /** 业务频道分类列表数组 */
    public JSONArray assertTypes;
    /** 业务频道分类对应的频道功能列表集合 */
    public ArrayList<ArrayList<FunctionItem>> functionsByType;

    public FunctionListResponse (JSONObject jObject) {
        super(jObject);

    }

    @Override
    public void setProperties(JSONObject jObject) throws JSONException {
        super.setProperties(jObject);
        // functionsByType is rebuilt on each call, while assertTypes is only reassigned when
        // assertTypeList is present, so a reply without it reuses the array from an earlier call.
        functionsByType = new ArrayList<ArrayList<FunctionItem>>();
        //首页功能页
        if(jObject.has("assertTypeList")){ /*获取功能列表分块：数组*/
        	assertTypes = jObject.getJSONArray("assertTypeList");
        }
        if (assertTypes != null && assertTypes.length() > 0) {
            for (int i = 0; i < assertTypes.length(); ++i) {
                // Each entry is turned into a key with toString, so a numeric entry 3 looks up the
                // key "3".
                String angle = assertTypes.get(i).toString();
                // Example: with assertTypeList ["a","b","c"] and only keys a and c present,
                // functionsByType gets two lists, for a then c.
                if(jObject.has(angle)){ /*频道功能列表组*/
                    ArrayList<FunctionItem> functionsList = new ArrayList<FunctionListResponse.FunctionItem>();
                    // getJSONArray throws JSONException if the channel key maps to something other
                    // than an array, and the exception ends the whole parse.
                    JSONArray element = jObject.getJSONArray(angle);
                    for (int j = 0; j < element.length(); ++j) {
                        FunctionItem item = new FunctionItem();
                        JSONObject e = element.getJSONObject(j);
                        // Every copy below is guarded by has, so a key the entry lacks keeps the
                        // empty string set in the FunctionItem constructor.
                        if(e.has("assert_type")){
                        	item.assertType = e.getString("assert_type");
                        }
                        if(e.has("function_type")){
                            item.functionType = e.getString("function_type");
                        }
                        if(e.has("function_order")){
                            item.functionOrder = e.getString("function_order");
                      }
                        if(e.has("access_type")){
                            item.accessType = e.getString("access_type");
                        }
                        if(e.has("icon_url")){
                            item.iconUrl = e.getString("icon_url");
                        }
                        if(e.has("image_url")){
                            item.imageUrl = e.getString("image_url");
                        }
                        if(e.has("show_message")){
                            item.showMessage = e.getString("show_message");
                        }
                        if(e.has("show_content")){
                            item.showContent = e.getString("show_content");
                        }
                        if(e.has("show_url")){
                            item.showUrl = e.getString("show_url");
                        }
                        if(e.has("function_name")){
                            item.functionName = e.getString("function_name");
                        }
                        if(e.has("assert_name")){
                            item.assertName = e.getString("assert_name");
                        }
                        if(e.has("show_key")){
                            item.showKey = e.getString("show_key");
                        }
                        functionsList.add(item);
                    }
                    functionsByType.add(functionsList);
                }
            }
        }
    }
    /**
     * One function entry. It is an inner, non-static class, so each instance is tied to an
     * enclosing FunctionListResponse, which the loop in setProperties supplies implicitly.
     */
    public class FunctionItem{
    	
    	/**
    	 * All twelve fields start as empty strings, so readers never see null for a key the reply
    	 * omitted.
    	 */
    	public FunctionItem(){
    		assertType = "";
    		functionType = "";
    		functionOrder = "";
    		accessType = "";
    		iconUrl = "";
    		imageUrl = "";
    		showMessage = "";
    		showContent = "";
    		showUrl = "";
    		functionName = "";
    		assertName = "";
    		showKey = "";
    	}
    	
    	/**资产类型（功能块分组之用）**/
        public String assertType;
        /**功能类型*/
        public String functionType;
        /**功能排序*/
        public String functionOrder;
        /**接入类型*/
        public String accessType;
        /**功能展示Icon地址*/
        public String iconUrl;
        /**功能卖场频道图片地址*/
        public String imageUrl;
        /**愉快toast信息*/
        public String showMessage;
        /**愉快toast信息*/
        public String showContent;
        /**功能跳转地址URL*/
        public String showUrl;
        /**功能显示名称*/
        public String functionName;
        /**功能分类名称*/
        public String assertName;
        /**跳转原生页面key*/
        public String showKey;
    }
    
}
