package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2SaveCouponResponse implements Serializable {
    private Cart2SaveCouponDataResponse resultData;
    private String resultMsg;

    public Cart2SaveCouponDataResponse getResultData() {
        return resultData;
    }

    public void setResultData(Cart2SaveCouponDataResponse resultData) {
        this.resultData = resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
