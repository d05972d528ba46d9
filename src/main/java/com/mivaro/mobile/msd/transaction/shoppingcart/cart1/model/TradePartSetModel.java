/*
 * Reads one accessory part's name, code, remaining quantity, seller code and sale price from a
 * JSON object into public string fields.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import org.json.JSONObject;

/**
 * @desc 服务类型model
 **/

public class TradePartSetModel extends Cart1BaseModel {
    /**
     * 配件名称
     */
    public String partName;
    /**
     * 配件编码
     */
    public String partNumber;
    /**
     * 配件剩余数量
     */
    public String remainingQty;
    /**
     * 配件商家编码
     */
    public String sellerNo;

    /**
     * 配件销售价格
     */
    public String tradePartSePrice;

    /**
     * The object must be non-null, because every field calls has on it. A missing key yields an
     * empty string rather than null.
     */
    public TradePartSetModel(JSONObject jsonObject) {
        partName = jsonObject.has("partName") ? jsonObject.optString("partName") : "";
        partNumber = jsonObject.has("partNumber") ? jsonObject.optString("partNumber") : "";
        remainingQty = jsonObject.has("remainingQty") ? jsonObject.optString("remainingQty") : "";
        sellerNo = jsonObject.has("sellerNo") ? jsonObject.optString("sellerNo") : "";
        tradePartSePrice = jsonObject.has("tradePartSePrice") ? jsonObject.optString("tradePartSePrice") : "";
    }
}
