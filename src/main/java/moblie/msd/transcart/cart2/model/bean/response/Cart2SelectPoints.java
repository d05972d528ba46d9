package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2SelectPoints implements Serializable {
    private String realTime;
    private String timePoint;

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }
}
