/*
 * Holds the order-level amounts, fees and counts as strings, exactly as received in JSON, with a
 * missing key stored as an empty string. The numeric getters pass those strings through
 * AmountParser.parse. getDiscount adds up the card, coupon, points and voucher amounts, and
 * updateAfterUseDiamond overwrites the amount fields with those from a newer response.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import com.mivaro.mobile.msd.shopcart.submit.util.AmountParser;

import org.json.JSONObject;

/**
 * 运费信息
 */
public class Cart2BasicInfo extends Cart2BaseModel {


    /**
     * 是否成功
     */
    public String isSuccess;

    /**
     * 客户号
     */
    public String customerNo;

    /**
     * 订单号
     */
    public String cart2No;

    /**
     * 总金额
     */
    public String totalAmount;

    /**
     * 应付金额
     */
    public String payAmount;

    /**
     * 卡
     */
    public String cardAmount;

    /**
     * 优惠券
     */
    public String couponAmount;

    /**
     * 积分抵用金额
     */
    public String integralAmount;

    /**
     * 积分抵用数量
     */
    public String integralQuantity;

    /**
     * 购物券
     */
    public String voucherTotalAmount;

    /**
     * 服务费
     */
    public String srvFee;

    /**
     * 运费
     */
    public String transportFee;

    /**
     * 免运费标致
     */
    public String freeShippingCode;

    /**
     * 免运费金额
     */
    public String freeShippingAmount;

    /**
     * 钻石总情况
     */
    public String totalValue;

    /**
     * 剩余钻石数量
     */
    public String availValue;

    /**
     * 订单中需要的钻石总数
     */
    public String sumValue;

    /**
     * 配送方式
     */
    public String combineDeliveryType;


    public Cart2BasicInfo(JSONObject body) {
        customerNo = body.optString("customerNo","");
        cart2No = body.optString("cart2No", "");
        isSuccess = body.optString("isSuccess", "");
        combineDeliveryType = body.optString("combineDeliveryType", "");
        totalAmount = body.optString("totalAmount", "");
        payAmount = body.optString("payAmount", "");
        cardAmount = body.optString("cardAmount", "");
        couponAmount = body.optString("couponAmount", "");
        integralAmount = body.optString("integralAmount", "");
        integralQuantity = body.optString("integralQuantity", "");
        voucherTotalAmount = body.optString("voucherTotalAmount", "");
        srvFee = body.optString("srvFee", "");
        transportFee = body.optString("transportFee", "");
        freeShippingCode = body.optString("freeShippingCode", "");
        freeShippingAmount = body.optString("freeShippingAmount", "");
        totalValue = body.optString("totalValue", "");
        availValue = body.optString("availValue", "");
        sumValue = body.optString("sumValue", "");
    }

    /**
     * @return 请求是否成功
     */
    public boolean isSuccess() {
        // True only for the exact string "Y". The field is never null after construction, since
        // optString falls back to an empty string.
        return isSuccess.equals("Y");
    }

    /**
     * @return 优惠金额
     */
    public double getDiscount() {
        // Transport and service fees are not part of this sum. Only the four deduction amounts are
        // added.
        double discount = 0.0d;
        // 计算优惠总额
        discount += AmountParser.parse(cardAmount);
        discount += AmountParser.parse(couponAmount);
        discount += AmountParser.parse(integralAmount);
        discount += AmountParser.parse(voucherTotalAmount);
        return discount;
    }

    /**
     * @return 使用积分数量
     */
    public double getIntegralQuantity() {
        return AmountParser.parse(integralQuantity);
    }

    /**
     * @return 可用钻石数
     */
    public double getAvailValue() {
        return AmountParser.parse(availValue);
    }

    /**
     * @return 待支付金额
     */
    public double getPayAmount() {
        return AmountParser.parse(payAmount);
    }

    /**
     * 使用钻石成功刷新金额
     * 
     * @param newInfo 新的金额信息
     */
    public void updateAfterUseDiamond(Cart2BasicInfo newInfo) {
        // A null argument leaves everything as it was. Otherwise eight amount fields are copied
        // and cardAmount is forced to "0.00", while customerNo, cart2No, the diamond counts and
        // the other fields keep their old values.
        if (newInfo != null) {
            couponAmount = newInfo.couponAmount;
            integralAmount = newInfo.integralAmount;
            integralQuantity = newInfo.integralQuantity;
            payAmount = newInfo.payAmount;
            srvFee = newInfo.srvFee;
            totalAmount = newInfo.totalAmount;
            transportFee = newInfo.transportFee;
            voucherTotalAmount = newInfo.voucherTotalAmount;
            cardAmount = "0.00";
        }
    }
}
