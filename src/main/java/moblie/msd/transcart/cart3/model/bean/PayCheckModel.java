package moblie.msd.transcart.cart3.model.bean;

import java.io.Serializable;

public class PayCheckModel implements Serializable {
    private String resultMsg;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
