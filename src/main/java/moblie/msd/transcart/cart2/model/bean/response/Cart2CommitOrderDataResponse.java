package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2CommitOrderDataResponse implements Serializable {
    private List<Cart2ErrorInfoResponse> errorOriginList;
    private String omsOrderId;
    private String orderId;
    private String payAmount;
    private String payTime;

    public List<Cart2ErrorInfoResponse> getErrorOriginList() {
        return errorOriginList;
    }

    public void setErrorOriginList(List<Cart2ErrorInfoResponse> errorOriginList) {
        this.errorOriginList = errorOriginList;
    }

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

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
