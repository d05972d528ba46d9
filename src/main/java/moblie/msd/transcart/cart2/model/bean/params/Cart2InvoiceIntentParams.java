package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;
import moblie.msd.transcart.cart2.model.bean.response.Cart2InvoiceModel;

public class Cart2InvoiceIntentParams implements Serializable {
    private String[] availableInvoiceType;
    private String cart2No;
    private Cart2InvoiceModel invoiceModel;
    private String merchantCode;
    private String storeCode;

    public String[] getAvailableInvoiceType() {
        return availableInvoiceType;
    }

    public void setAvailableInvoiceType(String[] availableInvoiceType) {
        this.availableInvoiceType = availableInvoiceType;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public Cart2InvoiceModel getInvoiceModel() {
        return invoiceModel;
    }

    public void setInvoiceModel(Cart2InvoiceModel invoiceModel) {
        this.invoiceModel = invoiceModel;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
