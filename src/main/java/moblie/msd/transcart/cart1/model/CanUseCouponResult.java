package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CanUseCouponResult implements Serializable {
    private ArrayList<CanUseCouponDetailResult> couponResultList;
    private String isFillCoupon;

    public ArrayList<CanUseCouponDetailResult> getCouponResultList() {
        return couponResultList;
    }

    public void setCouponResultList(ArrayList<CanUseCouponDetailResult> couponResultList) {
        this.couponResultList = couponResultList;
    }

    public String getIsFillCoupon() {
        return isFillCoupon;
    }

    public void setIsFillCoupon(String isFillCoupon) {
        this.isFillCoupon = isFillCoupon;
    }
}
