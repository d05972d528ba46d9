/*
 * Response model for an invoice query on the cart: the invoice types offered, a head-info block,
 * and any invoice details saved earlier. The class only holds these references; it neither fills
 * them nor checks them.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class CartQueryInvoiceResponse implements Serializable {

    /**
     * This may be null when the response carried no list, so callers should check before
     * iterating.
     */
    private List<AvailableInvoiceTypes> availableInvoiceTypes;
    private QueryInvoiceCartHeadInfo cartHeadInfo;
    /**
     * The saved details are separate from the available types, so a caller needs both to show the
     * current choice among the options.
     */
    private SavedInvoiceInfo savedInvoiceInfo;

    public List<AvailableInvoiceTypes> getAvailableInvoiceTypes() {
        return availableInvoiceTypes;
    }

    public void setAvailableInvoiceTypes(List<AvailableInvoiceTypes> availableInvoiceTypes) {
        this.availableInvoiceTypes = availableInvoiceTypes;
    }

    public QueryInvoiceCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(QueryInvoiceCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public SavedInvoiceInfo getSavedInvoiceInfo() {
        return savedInvoiceInfo;
    }

    public void setSavedInvoiceInfo(SavedInvoiceInfo savedInvoiceInfo) {
        this.savedInvoiceInfo = savedInvoiceInfo;
    }
}
