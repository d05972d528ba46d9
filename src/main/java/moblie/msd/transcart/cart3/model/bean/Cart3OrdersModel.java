package moblie.msd.transcart.cart3.model.bean;

import java.io.Serializable;

public class Cart3OrdersModel implements Serializable {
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
