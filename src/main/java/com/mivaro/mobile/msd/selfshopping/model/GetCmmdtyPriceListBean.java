/*
 * Serializable holder for a commodity code and its available quantity, both kept as strings;
 * SelfInputBarcodeActivity casts a stock-query result to it and reads the quantity.
 */
package com.mivaro.mobile.msd.selfshopping.model;

import java.io.Serializable;

public class GetCmmdtyPriceListBean implements Serializable {

    /**
     * Text rather than a number; the reader parses it with Integer.valueOf, so it must hold
     * digits.
     */
    private String availableQty;
    private String cmmdtyCode;

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }
}
