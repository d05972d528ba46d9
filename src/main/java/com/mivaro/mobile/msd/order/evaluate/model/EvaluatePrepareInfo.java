/*
 * Serializable bundle of order, order-item, product, shop and order-type identifiers plus an
 * integer cloud diamond count, filled by the constructor and read through public fields.
 */
package com.mivaro.mobile.msd.order.evaluate.model;

import java.io.Serializable;

/**
 * 购物单项所需信息model
 *
 */
public class EvaluatePrepareInfo implements Serializable {

    public String orderId;
    public String orderItemId;
    public String omsOrderItemId;
    public String omsOrderId;
    public String productCode;
    public String orderType;
    public int cloudDiamond;
    public String shopId;

    /**
     * omsOrderId comes before omsOrderItemId here, the reverse of the field declarations, so
     * swapped arguments still compile and put the ids in the wrong fields.
     */
    public EvaluatePrepareInfo(String orderId, String orderItemId, String omsOrderId, String omsOrderItemId,
            String productCode, String orderType, int cloudDiamond, String shopId) {
        this.orderId = orderId;
        this.orderItemId = orderItemId;
        this.omsOrderId = omsOrderId;
        this.omsOrderItemId = omsOrderItemId;
        this.productCode = productCode;
        this.orderType = orderType;
        this.cloudDiamond = cloudDiamond;
        this.shopId = shopId;
    }
}
