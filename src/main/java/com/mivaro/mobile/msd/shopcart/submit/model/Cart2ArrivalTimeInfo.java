/*
 * Holds a delivery time read from the JSON key "date" plus a flag string. A missing key gives an
 * empty string, and getFlg/setFlg read and write that flag.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONObject;

/**
 * 送货时间
 */
public class Cart2ArrivalTimeInfo extends Cart2BaseModel {
    /**
     * 送货时间
     */
    private String time;
    
    private String flag;
    
    public Cart2ArrivalTimeInfo(JSONObject obj) {
        time = obj.optString("date", "");
        flag = obj.optString("flag", "");
    }
    
    public String getTime() {
        return time;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
    
    public String getFlg() {
        return flag;
    }
    
    public void setFlg(String flg) {
        flag = flg;
    }
    
}
