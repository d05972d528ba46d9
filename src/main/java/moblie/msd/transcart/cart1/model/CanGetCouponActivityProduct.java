package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class CanGetCouponActivityProduct implements Serializable {
    private String entityStoreId;
    private String productId;
    private String storeId;

    public String getEntityStoreId() {
        return entityStoreId;
    }

    public void setEntityStoreId(String entityStoreId) {
        this.entityStoreId = entityStoreId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
