package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class CanUseCouponCommodity implements Serializable {
    private String entityStoreId;
    private String storeId;
    private String useCouponCommodity;

    public String getEntityStoreId() {
        return entityStoreId;
    }

    public void setEntityStoreId(String entityStoreId) {
        this.entityStoreId = entityStoreId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUseCouponCommodity() {
        return useCouponCommodity;
    }

    public void setUseCouponCommodity(String useCouponCommodity) {
        this.useCouponCommodity = useCouponCommodity;
    }
}
