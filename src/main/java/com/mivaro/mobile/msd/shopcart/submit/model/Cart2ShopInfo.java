/*
 * Reads a shop's code, name, delivery fee, phone and gift-card flag from JSON, and tells whether
 * the shop code equals the fixed self-run shop code.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONObject;

/**
 *
 * 购物地点信息数据模型
 *
 */
public class Cart2ShopInfo extends Cart2BaseModel{

    private final String SHOPCODE_SN = "0000000000"; // 自营门店shopCode

    public String shopCode; // 门店编码
    public String shopName; // 门店名称
    public String shopDeliveryFee; // 门店配送运费
    public String shopTel; // 门店电话
    public String isCardFlag; // 是否允许用礼品卡 0：不允许；1：允许
    public String remarks; // 订单留言


    public Cart2ShopInfo(JSONObject jsonObject){
        shopCode = getString(jsonObject, "shopCode");
        shopName = getString(jsonObject, "shopName");
        shopDeliveryFee = getString(jsonObject, "shopDeliveryFee");
        shopTel = getString(jsonObject, "shopTel");
        isCardFlag = getString(jsonObject, "isCardFlag");

        // remarks is not read from JSON; it starts as an empty string so that it is never null.
        remarks = "";
    }

    /**
     * 判断是否为自营门店
     *
     * @return true：自营门店；false：非自营门店
     */
    public boolean isSnShop(){
        // Calling equals on the constant makes a null shopCode give false instead of throwing.
        return SHOPCODE_SN.equals(shopCode);
    }

}
