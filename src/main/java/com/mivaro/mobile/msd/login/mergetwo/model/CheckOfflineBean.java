/*
 * Carries the result of checking an electronic card number, built from a parsed JSON response map.
 * Every field starts as an empty string, and the constructor overwrites it only when the map has a
 * key of the same name. The class is Serializable so the screens can pass it to each other as the
 * "CheckOfflineBean" intent extra.
 */
package com.mivaro.mobile.msd.login.mergetwo.model;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.io.Serializable;
import java.util.Map;

/**
 * 电子卡号校验后数据
 *
 */
public class CheckOfflineBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cardNo = "";
    public String status = "";
    /**
     * 密码错误次数
     */
    public String errorTimes = "";
    /**
     * 密码可输入剩余次数
     */
    public String remainTimes = "";
    public String initPassFlag = "";
    public String mobileStat = "";
    public String mobileNum = "";
    public String aliasType = "";
    public String aliasName = "";

    /**
     * An absent key leaves "" in place, so a missing field never becomes null. A null map throws
     * NullPointerException on the first lookup.
     */
    public CheckOfflineBean(Map<String, JSONDataHolder> map) {
        super();
        this.cardNo = map.containsKey("cardNo") ? map.get("cardNo").getString() : "";
        this.status = map.containsKey("status") ? map.get("status").getString() : "";
        this.errorTimes = map.containsKey("errorTimes") ? map.get("errorTimes").getString() : "";
        this.remainTimes = map.containsKey("remainTimes") ? map.get("remainTimes").getString() : "";
        this.initPassFlag = map.containsKey("initPassFlag") ? map.get("initPassFlag").getString() : "";
        this.mobileStat = map.containsKey("mobileStat") ? map.get("mobileStat").getString() : "";
        this.mobileNum = map.containsKey("mobileNum") ? map.get("mobileNum").getString() : "";
        this.aliasType = map.containsKey("aliasType") ? map.get("aliasType").getString() : "";
        this.aliasName = map.containsKey("aliasName") ? map.get("aliasName").getString() : "";
    }
}
