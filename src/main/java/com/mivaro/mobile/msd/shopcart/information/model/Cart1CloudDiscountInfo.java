/*
 * Parses one promotion entry of the cart reply. The promotion details come from the nested
 * discountDetailInfo object, and the cmmdtyLineInfos array gives how the amount is split across
 * cart lines.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务端返回的购物车优惠劵数据，从服务端返回的购物车数据里获取的数据
 */
public class Cart1CloudDiscountInfo extends Cart1BaseModel {
    public String satisfiedFlag;
    public String contentAmount;
    public String promotionId;
    public String promotionType;
    public String promotionDesc;
    public String promotionAmount;
    public String url;
    /**
     * Each pair's name is a line's itemNo and its value is the allocatedAmount given to that line.
     */
    public List<NameValuePair> lineInfoList;

    /**
     * 根据从服务端获取的数据构造购物车数据
     *
     * @param serverCart1ProductInfo
     */
    public Cart1CloudDiscountInfo(JSONObject serverCart1ProductInfo) {
        JSONObject discountDetailInfo = getJSONObject(serverCart1ProductInfo, "discountDetailInfo");
        // Without discountDetailInfo the promotion fields stay null.
        if (null != discountDetailInfo) {
            satisfiedFlag = getString(discountDetailInfo, "satisfiedFlag");
            contentAmount = getString(discountDetailInfo, "contentAmount");
            promotionId = getString(discountDetailInfo, "promotionId");
            promotionType = getString(discountDetailInfo, "promotionType");
            promotionDesc = getString(discountDetailInfo, "promotionDesc");
            promotionAmount = getString(discountDetailInfo, "promotionAmount");
            url = getString(discountDetailInfo, "url");
        }
        // The list is always non-null, and entries that are not objects are skipped. A line
        // missing a key yields an empty name or value; {"itemNo":"A1","allocatedAmount":"5.00"}
        // becomes the pair A1 → 5.00.
        lineInfoList = new ArrayList<NameValuePair>();
        JSONArray cmmdtyLineInfos = getJSONArray(serverCart1ProductInfo, "cmmdtyLineInfos");
        if (null != cmmdtyLineInfos) {
            for (int i = 0; i < cmmdtyLineInfos.length(); i++) {
                JSONObject cmmdtyLineInfosJsonObj = getJSONObject(cmmdtyLineInfos, i);
                if (null != cmmdtyLineInfosJsonObj) {
                    lineInfoList.add(new BasicNameValuePair(getString(cmmdtyLineInfosJsonObj, "itemNo"),
                            getString(cmmdtyLineInfosJsonObj, "allocatedAmount")));
                }
            }
        }
    }
}
