/*
 * Reads the extended-warranty entry of a product line: the line's item number, product code, name
 * and quantity, and the warranty fee, all kept as the strings read.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONObject;

/**
 * 延保产品信息
 *
 */
public class Cart2ExtendProductInfo extends Cart2BaseModel {

    public String itemNo; //商品唯一性标识供行项目唯一信息标识
    public String cmmdtyCode; //商品编码
    public String cmmdtyName; //商品名称
    public String cmmdtyQty; //商品数量
    public String warrantyPrice; //延保费用

    /**
     * Quantity and fee stay as text, so callers must parse them before doing arithmetic.
     */
    public Cart2ExtendProductInfo(JSONObject jsonObject){
        itemNo = getString(jsonObject,"itemNo");
        cmmdtyCode = getString(jsonObject,"cmmdtyCode");
        cmmdtyName = getString(jsonObject,"cmmdtyName");
        cmmdtyQty = getString(jsonObject,"cmmdtyQty");
        warrantyPrice = getString(jsonObject,"warrantyPrice");
    }
}
