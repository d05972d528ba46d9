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
}
