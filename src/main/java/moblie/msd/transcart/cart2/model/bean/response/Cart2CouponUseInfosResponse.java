package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2CouponUseInfosResponse implements Serializable {
    private String couponType;
    private String usedAmount;

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }
}
