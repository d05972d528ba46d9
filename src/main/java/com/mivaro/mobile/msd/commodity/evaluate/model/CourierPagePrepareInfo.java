/*
 * Carries the order ids needed before opening a courier page, in one of two forms: a full form
 * with courier, product and shop ids, or a short form with the two order ids and a physical-goods
 * flag.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;

public class CourierPagePrepareInfo implements Serializable {
    public String orderId;
    public String omsOrderId;
    public String courierId;
    public String productCode;
    public String shopId;
    public boolean isPhysical;

    public CourierPagePrepareInfo(String orderId, String omsOrderId, String courierId, String productCode, String shopId) {
        this.orderId = orderId;
        this.omsOrderId = omsOrderId;
        this.courierId = courierId;
        this.productCode = productCode;
        this.shopId = shopId;
    }

    /**
     * Leaves courierId, productCode and shopId null, and is the only constructor that sets
     * isPhysical.
     */
    public CourierPagePrepareInfo(String orderId, String omsOrderId, boolean isPhysical) {
        this.orderId = orderId;
        this.omsOrderId = omsOrderId;
        this.isPhysical = isPhysical;
    }
}
