package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 购物车二的发票信息
 */
public class InvoiceInfo implements Serializable {

    private String invoiceType;
    private String invoiceTitle;
    private String invoiceContent;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
}
