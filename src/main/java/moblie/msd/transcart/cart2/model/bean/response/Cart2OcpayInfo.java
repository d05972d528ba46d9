package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2OcpayInfo implements Serializable {
    private String ocpayProtocol;
    private String ocpayStatus;
    private String payLabelDesc;
    private String promotionName;

    public String getOcpayProtocol() {
        return ocpayProtocol;
    }

    public void setOcpayProtocol(String ocpayProtocol) {
        this.ocpayProtocol = ocpayProtocol;
    }

    public String getOcpayStatus() {
        return ocpayStatus;
    }

    public void setOcpayStatus(String ocpayStatus) {
        this.ocpayStatus = ocpayStatus;
    }

    public String getPayLabelDesc() {
        return payLabelDesc;
    }

    public void setPayLabelDesc(String payLabelDesc) {
        this.payLabelDesc = payLabelDesc;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }
}
