/*
 * Holds one validation error returned when the cart is submitted, built either from a JSON entry
 * or from a code and message supplied by the app.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONObject;

/**
 * 提交校验错误信息数据模型
 *
 */
public class Cart2ErrorInfo extends Cart2BaseModel {

    public String itemNo;
    public String errorCode;
    public String errorMessage;

    public Cart2ErrorInfo(JSONObject jsonObject){
        // optString with an empty default makes missing keys give "" rather than null.
        itemNo = jsonObject.optString("itemNo","");
        errorCode = jsonObject.optString("errorCode","");
        errorMessage = jsonObject.optString("errorMessage","");
    }

    public Cart2ErrorInfo(String errCode,String errMsg){
        // An error built this way belongs to no line, so itemNo is "" to match the JSON form.
        itemNo="";
        errorCode = errCode;
        errorMessage = errMsg;
    }
}
