/*
 * Serializable holder for a single availablePayType string that starts null and is returned
 * exactly as the setter stored it, with no parsing.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

public class ShowPayTypesResponse implements Serializable {
    private String availablePayType;

    public String getAvailablePayType() {
        return availablePayType;
    }

    public void setAvailablePayType(String availablePayType) {
        this.availablePayType = availablePayType;
    }
}
