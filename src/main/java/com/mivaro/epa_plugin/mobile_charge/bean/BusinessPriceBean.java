package com.mivaro.epa_plugin.mobile_charge.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * The data plans for a number (the price query of business type "3"): the plans of
 * response.goodsList, and the business attribute the order has to carry.
 */
public class BusinessPriceBean extends BaseResponseBean {

    private LinkedList<ProductPriceInfo> goodsList;
    private String businessAttr;

    public BusinessPriceBean(JSONObject json) {
        super(json);
    }

    @Override
    public void setProperties(JSONObject json) throws JSONException {
        super.setProperties(json);
        goodsList = new LinkedList<ProductPriceInfo>();
        businessAttr = "";
        JSONObject response = json.optJSONObject("response");
        if (response != null) {
            businessAttr = response.optString("businessAttr", "");
            JSONArray goods = response.optJSONArray("goodsList");
            for (int i = 0; goods != null && i < goods.length(); i++) {
                goodsList.add(new ProductPriceInfo(goods.getJSONObject(i)));
            }
        }
    }

    public LinkedList<ProductPriceInfo> getGoodsList() {
        return goodsList;
    }

    public String getBusinessAttr() {
        return businessAttr;
    }
}
