/*
 * Holds the result of a cloud cart merge call, copying five string fields straight from the
 * top-level JSON object; isSuccess and cartTotalQty stay strings and are not converted.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import org.json.JSONObject;

public class Cart1CloudMerge extends Cart1BaseModel {

    public String customerNo;
    public String errorCode;
    public String cartTotalQty;
    public String isSuccess;
    public String errorMessage;

    public Cart1CloudMerge(JSONObject jsonObject) {
        customerNo = getString(jsonObject, "customerNo");
        errorCode = getString(jsonObject, "errorCode");
        cartTotalQty = getString(jsonObject, "cartTotalQty");
        isSuccess = getString(jsonObject, "isSuccess");
        errorMessage = getString(jsonObject, "errorMessage");
    }

}
