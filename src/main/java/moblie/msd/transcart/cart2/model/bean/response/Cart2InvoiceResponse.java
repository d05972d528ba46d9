package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2InvoiceResponse implements Serializable {
    private String invoiceTitle;
    private String invoiceType;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }
}
