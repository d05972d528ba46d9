/*
 * Builds the extended-warranty data of one cart line from that line's JSON object plus an array of
 * pay-type entries, keeping every value as a string.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务端返回的购物车延保信息，从服务端返回的购物车数据里获取的数据
 */
public class Cart1CloudExtendInfo extends Cart1BaseModel {
    public String itemNo;
    public String cmmdtyCode;
    public String cmmdtyName;
    public String cmmdtyQty;
    public String warrantyPrice;
    public String warrantyType;
    public String warrantyYear;
    /**
     * Filled from the availablePayType of each object in the second constructor argument.
     */
    public List<String> availablePayTypeList;

    /**
     * 根据从服务端获取的数据构造购物车延保信息数据
     *
     * @param cmmdtyLineInfos
     * @param extendWarrantyInfo
     */
    public Cart1CloudExtendInfo(JSONObject cmmdtyLineInfos, JSONArray extendWarrantyInfo) {
        // Missing keys give "", and cmmdtyQty stays text, not a number.
        itemNo = getString(cmmdtyLineInfos, "itemNo");
        cmmdtyCode = getString(cmmdtyLineInfos, "cmmdtyCode");
        cmmdtyName = getString(cmmdtyLineInfos, "cmmdtyName");
        cmmdtyQty = getString(cmmdtyLineInfos, "cmmdtyQty");
        warrantyPrice = getString(cmmdtyLineInfos, "warrantyPrice");
        warrantyType = getString(cmmdtyLineInfos, "warrantyType");
        warrantyYear = getString(cmmdtyLineInfos, "warrantyYear");
        // The list is always non-null: a null array leaves it empty, entries that are not objects
        // are skipped, and an object without availablePayType adds "".
        availablePayTypeList = new ArrayList<String>();
        if (null != extendWarrantyInfo) {
            for (int i = 0; i < extendWarrantyInfo.length(); i++) {
                JSONObject extendWarrantyInfoJsonObj = getJSONObject(extendWarrantyInfo, i);
                if (null != extendWarrantyInfoJsonObj) {
                    availablePayTypeList.add(getString(extendWarrantyInfoJsonObj, "availablePayType"));
                }
            }
        }
    }
}
