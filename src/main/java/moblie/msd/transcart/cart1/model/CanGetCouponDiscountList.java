package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class CanGetCouponDiscountList implements Serializable {
    private String activityType;
    private String discount;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
