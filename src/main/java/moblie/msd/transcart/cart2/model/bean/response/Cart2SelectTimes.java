package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2SelectTimes implements Serializable {
    private String date;
    private List<Cart2SelectPoints> timePoints;
    private String weekDay;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Cart2SelectPoints> getTimePoints() {
        return timePoints;
    }

    public void setTimePoints(List<Cart2SelectPoints> timePoints) {
        this.timePoints = timePoints;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
