package moblie.msd.transcart.newcart3.model.bean;

import java.io.Serializable;

public class salesActivityListBean implements Serializable {
    private String activityMsg;

    public String getActivityMsg() {
        return activityMsg;
    }

    public void setActivityMsg(String activityMsg) {
        this.activityMsg = activityMsg;
    }
}
