/*
 * Parses a checkout response. The customer number, cart2 number and settle-twice flag are read
 * from its "result" object, and each non-null entry of "errorInfos" becomes a Cart1CloudErrorInfo.
 * The error list is always created, so callers get an empty list rather than null when the
 * response has no errors. A missing "result" only leaves the three identifiers unset. msg is not
 * set by the constructor and is filled through setMsg.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品结算信息
 *
 */

public class Cart1CloudSettlt extends Cart1BaseModel {
    /**
     * 客户编码
     */
    public String customerNo;
    /**
     * Cart2 Id
     */
    public String cart2No;

    /**
     * Copied as text from "result". The constructor does not interpret it.
     */
    public String supportSettleTwice;
    /**
     * 错误信息列表
     */
    public List<Cart1CloudErrorInfo> errorInfoList;
    /**
     * 提醒内容
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Cart1CloudSettlt(JSONObject object) {
        JSONObject resultObject = getJSONObject(object, "result");
        if (resultObject != null) {
            customerNo = getString(resultObject, "customerNo");
            cart2No = getString(resultObject, "cart2No");
            supportSettleTwice = getString(resultObject, "supportSettleTwice");
        }
        // Created before parsing, so it is non-null even when "errorInfos" is absent.
        errorInfoList = new ArrayList<>();
        JSONArray infoList = getJSONArray(object, "errorInfos");
        if (infoList != null) {
            for (int i = 0; i < infoList.length(); i++) {
                JSONObject errorObject = getJSONObject(infoList, i);
                if (errorObject != null) {
                    errorInfoList.add(new Cart1CloudErrorInfo(errorObject));
                }
            }
        }

    }
}
