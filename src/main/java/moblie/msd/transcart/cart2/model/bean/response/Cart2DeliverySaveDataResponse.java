package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2DeliverySaveDataResponse implements Serializable {
    private String resultMsg;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
