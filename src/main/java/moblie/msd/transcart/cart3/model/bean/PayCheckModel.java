package moblie.msd.transcart.cart3.model.bean;

import java.io.Serializable;
import moblie.msd.transcart.cartpay.model.PayCheckDataModel;

public class PayCheckModel implements Serializable {
    private String resultMsg;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    private String resultCode;
    private PayCheckDataModel resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /** The pay data of a passed check: the string the pay SDK takes, or WeChat's pay request. */
    public PayCheckDataModel getResultData() {
        return resultData;
    }

    public void setResultData(PayCheckDataModel resultData) {
        this.resultData = resultData;
    }
}
