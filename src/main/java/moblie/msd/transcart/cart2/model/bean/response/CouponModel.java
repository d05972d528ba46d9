package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;
import moblie.msd.transcart.cart1.model.CouponList;

public class CouponModel implements Serializable {
    private List<CouponList> couponList;

    public List<CouponList> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponList> couponList) {
        this.couponList = couponList;
    }
}
