package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CanGetCouponActivityResult implements Serializable {
    private ArrayList<CanGetCouponActivity> activityList;

    public ArrayList<CanGetCouponActivity> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<CanGetCouponActivity> activityList) {
        this.activityList = activityList;
    }
}
