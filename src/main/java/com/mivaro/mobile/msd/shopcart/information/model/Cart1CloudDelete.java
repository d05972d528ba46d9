/*
 * Reads the result of a delete from flat top-level keys of the reply, with any missing key
 * becoming an empty string.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import org.json.JSONObject;

/**
 * 服务端返回的购物车删除操作结果
 */
public class Cart1CloudDelete extends Cart1BaseModel {
    public String customerNo;
    public String tempCartId;
    public String isSuccess;
    public String errorCode;
    public String errorMessage;

    /**
     * 返回至数据，从服务端返回的购物车数据里获取的数据
     *
     * @param serverCart1ProductInfo
     */
    public Cart1CloudDelete(JSONObject serverCart1ProductInfo) {
        // Unlike Cart1CloudAdd, no nested object is read; a null argument throws.
        customerNo = getString(serverCart1ProductInfo, "customerNo");
        tempCartId = getString(serverCart1ProductInfo, "tempCartId");
        isSuccess = getString(serverCart1ProductInfo, "isSuccess");
        errorCode = getString(serverCart1ProductInfo, "errorCode");
        errorMessage = getString(serverCart1ProductInfo, "errorMessage");
    }
}
