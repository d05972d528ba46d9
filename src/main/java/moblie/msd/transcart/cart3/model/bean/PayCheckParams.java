/*
 * Holds two order identifiers, a payment type, a source and a version as strings in a serializable
 * bean, each reached through its own getter and setter with no checks.
 */
package moblie.msd.transcart.cart3.model.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the runtime derives one from the class shape, so changing the
 * fields changes it.
 */
public class PayCheckParams implements Serializable {
    /**
     * Each field stays null until its setter runs; setters store null or empty values unchanged.
     */
    private String omsOrderId;
    private String orderId;
    private String payType;
    private String source;
    private String version;

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
