/*
 * Holds the answer to a cloud cart settlement request: customerNo, cart2No and isSuccess come from
 * the nested result object and stay null when it is absent, while errorInfos is read from the top
 * level. The error list is always created, so callers get an empty list rather than null, and
 * entries that are not JSON objects are skipped.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cart1CloudSettlt extends Cart1BaseModel {

    public String customerNo;
    public String cart2No;
    public String isSuccess;

    public List<Cart1CloudErrorInfo> errorInfoList;

    public Cart1CloudSettlt(JSONObject jsonObject) {
        JSONObject jsonResult = getJSONObject(jsonObject, "result");
        if (jsonResult != null) {
            customerNo = getString(jsonResult, "customerNo");
            cart2No = getString(jsonResult, "cart2No");
            isSuccess = getString(jsonResult, "isSuccess");
        }

        errorInfoList = new ArrayList<>();
        JSONArray jsonErrInfos = getJSONArray(jsonObject, "errorInfos");
        if (jsonErrInfos != null) {
            for (int i = 0; i < jsonErrInfos.length(); i++) {
                JSONObject jsonErrInfo = getJSONObject(jsonErrInfos, i);
                if (jsonErrInfo != null) {
                    errorInfoList.add(new Cart1CloudErrorInfo(jsonErrInfo));
                }
            }
        }

    }
}
