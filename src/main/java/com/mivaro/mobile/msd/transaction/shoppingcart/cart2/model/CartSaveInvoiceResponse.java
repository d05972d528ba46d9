/*
 * Response model for saving an invoice on the cart: a head-info block plus a list of error entries
 * that describe why the save failed.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class CartSaveInvoiceResponse implements Serializable {

    private SaveInvoiceCartHeadInfo cartHeadInfo;
    /**
     * Stored as given and may be null or empty, so callers should check both cases before reading
     * entries.
     */
    private List<SaveInvoiceErrorInfos> errorInfos;

    public SaveInvoiceCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(SaveInvoiceCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<SaveInvoiceErrorInfos> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<SaveInvoiceErrorInfos> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
