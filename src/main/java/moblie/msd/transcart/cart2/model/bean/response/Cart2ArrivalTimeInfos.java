package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2ArrivalTimeInfos implements Serializable {
    private String combinedRelation;
    private List<Cart2SelectTimes> datePoints;
    private String selectedArrivalRealTime;
    private String selectedArrivalTime;
    private String selectedOriginalArrivalTime;
    private String selectStrategyDesc;

    public String getCombinedRelation() {
        return combinedRelation;
    }

    public void setCombinedRelation(String combinedRelation) {
        this.combinedRelation = combinedRelation;
    }

    public List<Cart2SelectTimes> getDatePoints() {
        return datePoints;
    }

    public void setDatePoints(List<Cart2SelectTimes> datePoints) {
        this.datePoints = datePoints;
    }

    public String getSelectedArrivalRealTime() {
        return selectedArrivalRealTime;
    }

    public void setSelectedArrivalRealTime(String selectedArrivalRealTime) {
        this.selectedArrivalRealTime = selectedArrivalRealTime;
    }

    public String getSelectedArrivalTime() {
        return selectedArrivalTime;
    }

    public void setSelectedArrivalTime(String selectedArrivalTime) {
        this.selectedArrivalTime = selectedArrivalTime;
    }

    public String getSelectedOriginalArrivalTime() {
        return selectedOriginalArrivalTime;
    }

    public void setSelectedOriginalArrivalTime(String selectedOriginalArrivalTime) {
        this.selectedOriginalArrivalTime = selectedOriginalArrivalTime;
    }

    public String getSelectStrategyDesc() {
        return selectStrategyDesc;
    }

    public void setSelectStrategyDesc(String selectStrategyDesc) {
        this.selectStrategyDesc = selectStrategyDesc;
    }
}
