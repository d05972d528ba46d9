/*
 * Holds one order item's review details: product, shop, review id and time, text, picture paths
 * and order ids. It has no logic, and its fields start null or zero.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;

public class EvaluateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String productCode;//商品productCode
    public String shopName;
    public String shopId;
    public String productReviewTime;
    public String productReviewId;
    public String[] evaPicPath;
    public String evaContent;
    public String mOrderItemId;
    public String omsOrderId;
    public String omsOrderItemId;
    public int orderType;
    public String commodityName;//商品name

}
