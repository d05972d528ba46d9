/*
 * Parses one courier entry from JSON, taking the profile fields from courierInfo and building an
 * order list from orderInfo. Each element of that array is passed to WaitCourierOrderInfo for its
 * own parsing.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 小二信息列表
 */
public class WaitCourierEvaInfo {
    public String courierId;
    public String level;
    public String courierName;
    public String dispatchCount;//送货单数dispatchCount
    public String dispatchKilometer;//送货公里数dispatchKilometer
    public String levelName;//等级名字levelName
    public String headerIconUrl;//图像URL

    public ArrayList<WaitCourierOrderInfo> orderList;//order订单列表OrderInfo

    public WaitCourierEvaInfo(JSONObject obj) {
        JSONObject obj2 = obj.optJSONObject("courierInfo");
        // A missing courierInfo leaves every profile field null; the count and distance are kept
        // as strings as received.
        if (null != obj2) {
            courierId = obj2.optString("courierId");
            courierName = obj2.optString("courierName");
            dispatchCount = obj2.optString("dispatchCount");
            dispatchKilometer = obj2.optString("dispatchKilometer");
            level = obj2.optString("level");
            levelName = obj2.optString("levelName");
            headerIconUrl = obj2.optString("headerIconUrl");
        }
        JSONArray arr = obj.optJSONArray("orderInfo");
        // A missing orderInfo array gives an empty list rather than null, and an element that is
        // not an object is passed on as null.
        int num = (arr == null ? 0 : arr.length());
        orderList = new ArrayList<>(num);
        for (int i = 0; i < num; i++) {
            JSONObject jo = arr.optJSONObject(i);
            orderList.add(new WaitCourierOrderInfo(jo));
        }
    }


}
