package moblie.msd.transcart.cart4.model.bean.params;

import java.io.Serializable;
import java.util.List;

public class PaySuccessParams implements Serializable {
    private String jumpSource;
    private List<PayOrderParams> orders;
    private String poiId;

    public String getJumpSource() {
        return jumpSource;
    }

    public void setJumpSource(String jumpSource) {
        this.jumpSource = jumpSource;
    }

    public List<PayOrderParams> getOrders() {
        return orders;
    }

    public void setOrders(List<PayOrderParams> orders) {
        this.orders = orders;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public static class PayOrderParams implements Serializable {
        private String omsOrderId;

        public String getOmsOrderId() {
            return omsOrderId;
        }

        public void setOmsOrderId(String omsOrderId) {
            this.omsOrderId = omsOrderId;
        }
    }
}
