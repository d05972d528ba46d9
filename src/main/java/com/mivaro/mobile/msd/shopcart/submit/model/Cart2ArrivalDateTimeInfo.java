package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One day on which an order can be delivered or picked up: its date, the label the page shows for
 * it, and its time slots.
 */
public class Cart2ArrivalDateTimeInfo extends Cart2BaseModel {

    private final String date;
    private final String cn;
    private final List<Cart2ArrivalTimeInfo> timeList = new ArrayList<Cart2ArrivalTimeInfo>();

    public Cart2ArrivalDateTimeInfo(JSONObject obj) {
        date = getString(obj, "date");
        String label = getString(obj, "cn");
        cn = label.length() > 0 ? label : date;
        JSONArray times = getJSONArray(obj, "timeList");
        if (times != null) {
            for (int i = 0; i < times.length(); i++) {
                JSONObject time = times.optJSONObject(i);
                if (time != null) {
                    timeList.add(new Cart2ArrivalTimeInfo(time));
                }
            }
        }
    }

    public String getDate() {
        return date;
    }

    public String getCn() {
        return cn;
    }

    public List<Cart2ArrivalTimeInfo> getTimeList() {
        return timeList;
    }
}
