package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class ShopCartStoreModel implements Serializable {
    private List<ShopCartGoodModel> cmmdtyList;
    private List<DeliveryFreeFareModel> deliveryFreeFare;
    private String storeCode;
    private String storeOrigin;

    public List<ShopCartGoodModel> getCmmdtyList() {
        return cmmdtyList;
    }

    public void setCmmdtyList(List<ShopCartGoodModel> cmmdtyList) {
        this.cmmdtyList = cmmdtyList;
    }

    public List<DeliveryFreeFareModel> getDeliveryFreeFare() {
        return deliveryFreeFare;
    }

    public void setDeliveryFreeFare(List<DeliveryFreeFareModel> deliveryFreeFare) {
        this.deliveryFreeFare = deliveryFreeFare;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreOrigin() {
        return storeOrigin;
    }

    public void setStoreOrigin(String storeOrigin) {
        this.storeOrigin = storeOrigin;
    }
}
