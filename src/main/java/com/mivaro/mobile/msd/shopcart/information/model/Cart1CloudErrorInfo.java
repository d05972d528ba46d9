/*
 * Holds one error line of a cart reply: the item that failed, with its code and message, each an
 * empty string when absent.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import org.json.JSONObject;

/**
 * 服务端返回的购物车错误信息，从服务端返回的购物车数据里获取的数据
 */
public class Cart1CloudErrorInfo extends Cart1BaseModel {
    public String itemNo;
    public String errorCode;
    public String errorMessage;

    /**
     * 根据从服务端获取的数据构造购物车错误信息数据
     *
     * @param cart1CloudErrorInfo
     */
    public Cart1CloudErrorInfo(JSONObject cart1CloudErrorInfo) {
        itemNo = cart1CloudErrorInfo.optString("itemNo", "");
        errorCode = cart1CloudErrorInfo.optString("errorCode", "");
        errorMessage = cart1CloudErrorInfo.optString("errorMessage", "");
    }
}
