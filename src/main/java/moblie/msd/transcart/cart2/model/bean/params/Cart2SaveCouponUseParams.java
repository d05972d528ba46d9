package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2SaveCouponUseParams implements Serializable {
    private String couponNo;
    private String couponNumber;
    private String couponType;

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }
}
