/*
 * Holds the fee breakdown of one order line as read from JSON: total and paid amounts, points used
 * and their value, e-card, coupon and voucher amounts, delivery fee and service fee. Every value
 * stays as the string from the response, so callers must parse the values before adding them up.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONObject;

/**
 * 费用信息 数据模型
 */
public class Cart2OrderItemInfo extends Cart2BaseModel {

    public String itemNo;
    public String orderItemId;
    public String totalAmount ; //单笔订单总金额
    public String payAmount ; // 订单支付金额
    public String integralAmount ; //抵扣的积分金额
    public String integralQuantity ; //抵扣的积分数量
    public String cardAmount ; //e卡面值
    public String couponAmount ; //优惠券面值
    public String deliveryFee ; //运费
    public String srvFee ; //服务费
    public String voucherTotalAmount ; //代金券金额

    public Cart2OrderItemInfo(JSONObject jsonObject){
        itemNo=getString(jsonObject,"itemNo");
        orderItemId=getString(jsonObject,"orderItemId");
        totalAmount = getString(jsonObject, "totalAmount");
        payAmount = getString(jsonObject, "payAmount");
        integralAmount = getString(jsonObject, "integralAmount");
        integralQuantity = getString(jsonObject, "integralQuantity");
        cardAmount = getString(jsonObject, "cardAmount");
        couponAmount = getString(jsonObject, "couponAmount");
        voucherTotalAmount = getString(jsonObject, "voucherTotalAmount");
        deliveryFee = getString(jsonObject, "deliveryFee");
        srvFee = getString(jsonObject, "srvFee");
    }
}
