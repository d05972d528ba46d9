/*
 * Holds the supported payment types as one text value, stored and returned unchanged.
 */
package com.mivaro.mobile.msd.shelves.cart.model;

import java.io.Serializable;

/**
 * 支持的支付方式
 */

public class PayTypeModel implements Serializable{
    private String payTypes;

    public String getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(String payTypes) {
        this.payTypes = payTypes;
    }
}
