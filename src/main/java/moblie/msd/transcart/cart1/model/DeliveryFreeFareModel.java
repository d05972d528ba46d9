package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class DeliveryFreeFareModel implements Serializable {
    private String deliveryFreeType;
    private String desc;

    public String getDeliveryFreeType() {
        return deliveryFreeType;
    }

    public void setDeliveryFreeType(String deliveryFreeType) {
        this.deliveryFreeType = deliveryFreeType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
