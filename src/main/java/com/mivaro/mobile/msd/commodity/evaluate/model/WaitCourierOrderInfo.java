/*
 * Builds one order item awaiting a courier rating from a JSON object. It copies the order
 * identifiers and the score, and takes a commodity summary and a shop ID from nested objects when
 * those are present.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import org.json.JSONObject;

public class WaitCourierOrderInfo {

    public String orderId; //父订单号
    public String omsOrderId;
    public String omsOrderItemId;
    public String orderItemId; //子订单号
    public String orderOnlineFlag;
    public int score; //评分
    public WaitCourierEvaComdity commdity; //商品信息
    public String shopId; //商店ID

    /**
     * Missing keys yield opt defaults rather than exceptions, so a missing score becomes 0.
     */
    public WaitCourierOrderInfo(JSONObject json) {
        this.orderId = json.optString("orderId");
        this.omsOrderId = json.optString("omsOrderId");
        this.omsOrderItemId = json.optString("omsOrderItemId");
        this.orderItemId = json.optString("orderItemId");
        this.orderOnlineFlag = json.optString("orderOnlineFlag");
        this.score = json.optInt("score");
        JSONObject comidity = json.optJSONObject("commodityInfo");
        // Without commodityInfo, commdity stays null, so readers must check it before use.
        if(comidity!=null){
            this.commdity = new WaitCourierEvaComdity(comidity.optString("commodityCode"),comidity.optString("commodityName"),

                    comidity.optString("payMoney"),comidity.optInt("quantity"));
        }
        JSONObject shop = json.optJSONObject("shopInfo");
        // Without shopInfo, shopId stays null.
        if(shop!=null){
            this.shopId = shop.optString("shopId");
        }
    }
}
