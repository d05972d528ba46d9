/*
 * Parses the result of placing an order. It reads the order id, pay code and delivery time from
 * the nested "orderInfo" object. It also builds one Cart2OrderItemInfo per object in the
 * "orderItemInfos" array.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单信息数据模型
 *
 */
public class Cart2OrderInfo extends Cart2BaseModel {

    public String orderId;
    public String payCode;
    public String sendTime; //送货时间
    public List<Cart2OrderItemInfo> itemList;

    public String addId;

    public Cart2OrderInfo(JSONObject jsonObject){
        JSONObject subJsonObject;
        JSONArray jsonArray;
        // 订单信息
        subJsonObject = getJSONObject(jsonObject, "orderInfo");
        // Without "orderInfo", these three fields stay null.
        if(null != subJsonObject){
            orderId = getString(subJsonObject, "orderId");
            payCode=getString(subJsonObject, "payCode");
            sendTime=getString(subJsonObject, "sendTime");
        }
        // 费用信息
        itemList = new ArrayList<Cart2OrderItemInfo>();
        jsonArray = getJSONArray(jsonObject, "orderItemInfos");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                subJsonObject = getJSONObject(jsonArray, i);
                if (null == subJsonObject) {
                    continue;
                }
                 itemList.add(new Cart2OrderItemInfo(subJsonObject));
            }
        }
    }

}
