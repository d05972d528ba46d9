package moblie.msd.transcart.cart3.model.bean;

import java.io.Serializable;

public class PayInfo implements Serializable {
    private String omsOderId;
    private PayCheckParams payCheckParams;

    public String getOmsOderId() {
        return omsOderId;
    }

    public void setOmsOderId(String omsOderId) {
        this.omsOderId = omsOderId;
    }

    public PayCheckParams getPayCheckParams() {
        return payCheckParams;
    }

    public void setPayCheckParams(PayCheckParams payCheckParams) {
        this.payCheckParams = payCheckParams;
    }

    private String orderId;
    private PayType payType;

    public PayInfo() {
    }

    public PayInfo(String orderId, PayType payType) {
        this.orderId = orderId;
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayType getPayType() {
        return payType;
    }

    public enum PayType {
        EPAY_SDK,
        EPAY_ALI_SDK,
        EPAY_WX_SDK
    }
}
