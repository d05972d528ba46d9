/*
 * Serializable wrapper around a list of AvailInvoiceTypes entries; the list is stored and returned
 * by reference and stays null until set.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class AvailableInvoiceTypes implements Serializable {
    private List<AvailInvoiceTypes> availInvoiceTypes;

    public List<AvailInvoiceTypes> getAvailInvoiceTypes() {
        return availInvoiceTypes;
    }

    public void setAvailInvoiceTypes(List<AvailInvoiceTypes> availInvoiceTypes) {
        this.availInvoiceTypes = availInvoiceTypes;
    }
}
