package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class QueryCouponServiceProperty implements Serializable {
    private String serviceFlag;
    private String serviceType;

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
