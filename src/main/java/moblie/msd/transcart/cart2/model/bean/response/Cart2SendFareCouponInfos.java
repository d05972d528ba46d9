package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2SendFareCouponInfos implements Serializable {
    private String sendFareCouponAmount;
    private String storeOrigin;

    public String getSendFareCouponAmount() {
        return sendFareCouponAmount;
    }

    public void setSendFareCouponAmount(String sendFareCouponAmount) {
        this.sendFareCouponAmount = sendFareCouponAmount;
    }

    public String getStoreOrigin() {
        return storeOrigin;
    }

    public void setStoreOrigin(String storeOrigin) {
        this.storeOrigin = storeOrigin;
    }
}
