package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2InvoiceModel implements Serializable {
    private String[] ebillSupport;
    private Cart2InvoiceResponse invoiceInfo;
    private String storeCode;

    public String[] getEbillSupport() {
        return ebillSupport;
    }

    public void setEbillSupport(String[] ebillSupport) {
        this.ebillSupport = ebillSupport;
    }

    public Cart2InvoiceResponse getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(Cart2InvoiceResponse invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
