package moblie.msd.transcart.cartpay.model;

import java.io.Serializable;
import java.util.List;

public class PayCheckModel implements Serializable {
    private List<Object> actionList;
    private String resultCode;
    private PayCheckDataModel resultData;
    private String resultMsg;

    public List<Object> getActionList() {
        return actionList;
    }

    public void setActionList(List<Object> actionList) {
        this.actionList = actionList;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public PayCheckDataModel getResultData() {
        return resultData;
    }

    public void setResultData(PayCheckDataModel resultData) {
        this.resultData = resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
