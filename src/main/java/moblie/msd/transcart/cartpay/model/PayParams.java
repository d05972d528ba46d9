package moblie.msd.transcart.cartpay.model;

import java.io.Serializable;
import java.util.List;

public class PayParams implements Serializable {
    private String ocpaySource;
    private String omsOrderId;
    private String orderId;
    private List<OrdersModel> orders;
    private String payType;
    private String singleClickPay;
    private String source;
    private String version;

    public String getOcpaySource() {
        return ocpaySource;
    }

    public void setOcpaySource(String ocpaySource) {
        this.ocpaySource = ocpaySource;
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

    public List<OrdersModel> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersModel> orders) {
        this.orders = orders;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getSingleClickPay() {
        return singleClickPay;
    }

    public void setSingleClickPay(String singleClickPay) {
        this.singleClickPay = singleClickPay;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
