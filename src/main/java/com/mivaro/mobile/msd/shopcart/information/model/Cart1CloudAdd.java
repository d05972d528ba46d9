/*
 * Parses the server reply to adding items. The head fields come from the nested cartHeadInfo
 * object, and each object in the errorInfos array becomes a Cart1CloudErrorInfo.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务端返回的购物车添加至数据，从服务端返回的购物车数据里获取的数据
 */
public class Cart1CloudAdd extends Cart1BaseModel {
    public String customerNo;
    public String tempCartId;
    public String cartTotalQty;
    public String isSuccess;
    public List<Cart1CloudErrorInfo> errorInfoList;

    /**
     * 根据从服务端获取的数据构造购物车数据
     *
     * @param serverCart1ProductInfo
     */
    public Cart1CloudAdd(JSONObject serverCart1ProductInfo) {
        JSONObject cartHeadInfo = getJSONObject(serverCart1ProductInfo, "cartHeadInfo");
        // Without cartHeadInfo the four head fields stay null instead of becoming empty strings.
        if (null != cartHeadInfo) {
            customerNo = getString(cartHeadInfo, "customerNo");
            tempCartId = getString(cartHeadInfo, "tempCartId");
            cartTotalQty = getString(cartHeadInfo, "cartTotalQty");
            isSuccess = getString(cartHeadInfo, "isSuccess");
        }

        // The list is always created, so callers get an empty list when errorInfos is missing;
        // array entries that are not objects are skipped.
        errorInfoList = new ArrayList<Cart1CloudErrorInfo>();
        JSONArray errorInfos = getJSONArray(serverCart1ProductInfo, "errorInfos");
        if (null != errorInfos) {
            for (int i = 0; i < errorInfos.length(); i++) {
                JSONObject cart1CloudErrorInfoJsonObj = getJSONObject(errorInfos, i);
                if (null != cart1CloudErrorInfoJsonObj) {
                    errorInfoList.add(new Cart1CloudErrorInfo(cart1CloudErrorInfoJsonObj));
                }
            }
        }
    }
}
