/*
 * Holds one cart activity read from JSON: its id, its description and a list of sharing detail
 * entries, each built from one element of the sharingDetailList array.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cart1CloudActivityInfo extends Cart1BaseModel {
    public String activityId;
    public String activityDesc;
    public List<SharingDetailInfo> sharingDetailList;

    /**
     * Starts with an empty, non-null list so callers can add to or loop over sharingDetailList
     * without parsing anything first.
     */
    public Cart1CloudActivityInfo() {
        sharingDetailList = new ArrayList<SharingDetailInfo>();
    }

    /**
     * With a null json nothing is set, so activityId, activityDesc and even sharingDetailList stay
     * null; only the non-null path creates the list.
     */
    public Cart1CloudActivityInfo(JSONObject json) {
        if (json != null) {
            activityId = json.optString("activityId", "");
            activityDesc = json.optString("activityDesc", "");
            parseShareInfo(json);
        }
    }

    /**
     * 优惠明细
     */
    private void parseShareInfo(JSONObject json) {
        sharingDetailList = new ArrayList<SharingDetailInfo>();
        JSONArray jsonArray = getJSONArray(json, "sharingDetailList");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = getJSONObject(jsonArray, i);
                // Elements the helper hands back as null are skipped, so the list can be shorter
                // than the array: three elements with one unreadable gives two details.
                if (object != null) {
                    sharingDetailList.add(new SharingDetailInfo(object));
                }
            }
        }
    }
}
