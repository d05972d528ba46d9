package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2CommitOrderResponse implements Serializable {
    private String resultCode;
    private Cart2CommitOrderDataResponse resultData;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public Cart2CommitOrderDataResponse getResultData() {
        return resultData;
    }

    public void setResultData(Cart2CommitOrderDataResponse resultData) {
        this.resultData = resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
