package moblie.msd.transcart.cartpay.model;

import java.io.Serializable;

public class OrdersModel implements Serializable {
    private String b2cOrderId;
    private String omsOrderId;

    public String getB2cOrderId() {
        return b2cOrderId;
    }

    public void setB2cOrderId(String b2cOrderId) {
        this.b2cOrderId = b2cOrderId;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }
}
