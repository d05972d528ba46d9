package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2TimeSaveParams implements Serializable {
    private String arrivalTime;
    private String arrivalTimeInterval;
    private String cart2No;
    private String deliveryType;
    private String storeCode;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getArrivalTimeInterval() {
        return arrivalTimeInterval;
    }

    public void setArrivalTimeInterval(String arrivalTimeInterval) {
        this.arrivalTimeInterval = arrivalTimeInterval;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
