/*
 * Holds one item line of an order: its code, its name, its unit price kept as a string and the
 * quantity bought, all set by the constructor.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

/**
 * Description : 订单商品信息
 */
public class WaitCourierEvaComdity {

    public String commodityCode;//商品编码
    public String commodityName;//商品名字
    public String payMoney;//商品单价
    public int quantity;//购买数目

    public WaitCourierEvaComdity(String commodityCode, String commodityName, String payMoney, int quantity) {
        this.commodityCode = commodityCode;
        this.commodityName = commodityName;
        this.payMoney = payMoney;
        this.quantity = quantity;
    }
}
