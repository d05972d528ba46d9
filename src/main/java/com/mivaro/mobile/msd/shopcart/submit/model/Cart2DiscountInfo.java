/*
 * Parses one coupon or voucher entry from a cart response. The promotion header fields come from
 * the nested "discountDetailInfo" object. The per-line split of the discount comes from the
 * "cmmdtyLineInfos" array and is stored as name/value pairs keyed by line item number.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券/代金券数据模型
 *
 */
public class Cart2DiscountInfo extends Cart2BaseModel {

    public String promotionId;
    public String promotionType;
    public String promotionDesc;
    public String promotionAmount;
    public String url;

    /**
     * Each pair maps a line's itemNo to the amount of this discount allocated to that line; the
     * list is never null after construction and is empty when the array is missing.
     */
    public List<NameValuePair> lineInfoList;

    public Cart2DiscountInfo(JSONObject jsonObject) {
        JSONObject subJsonObject;
        JSONArray jsonArray;
        //优惠券/代金券信息
        subJsonObject = getJSONObject(jsonObject, "discountDetailInfo");
        // When the detail object is absent, the five promotion fields keep their default null.
        if (null != subJsonObject) {
            promotionId = getString(subJsonObject, "promotionId");
            promotionType = getString(subJsonObject, "promotionType");
            promotionDesc = getString(subJsonObject, "promotionDesc");
            promotionAmount = getString(subJsonObject, "promotionAmount");
            url = getString(subJsonObject, "url");
        }
        //每个商品应用优惠券的金额
        lineInfoList = new ArrayList<NameValuePair>();
        jsonArray = getJSONArray(jsonObject, "cmmdtyLineInfos");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                subJsonObject = getJSONObject(jsonArray, i);
                // Array entries that are not objects are skipped instead of aborting the whole
                // parse.
                if (null == subJsonObject) {
                    continue;
                }
                NameValuePair nvp = new BasicNameValuePair(getString(subJsonObject, "itemNo"), getString(subJsonObject, "allocatedAmount"));
                lineInfoList.add(nvp);
            }
        }
    }

}
