/*
 * Serializable holder for one available invoice type string, used as an element of the list in
 * AvailableInvoiceTypes.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class AvailInvoiceTypes implements Serializable {
    private String availableInvoiceType;

    public String getAvailableInvoiceType() {
        return availableInvoiceType;
    }

    public void setAvailableInvoiceType(String availableInvoiceType) {
        this.availableInvoiceType = availableInvoiceType;
    }
}
