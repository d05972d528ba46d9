package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class QueryCanUseCouponRequestStoreFreight implements Serializable {
    private String freightAmount;
    private String storeId;

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
