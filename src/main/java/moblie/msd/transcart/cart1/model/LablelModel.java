package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class LablelModel implements Serializable {
    private String labelPath;
    private String labelPlace;
    private String labelPlaceArea;

    public String getLabelPath() {
        return labelPath;
    }

    public void setLabelPath(String labelPath) {
        this.labelPath = labelPath;
    }

    public String getLabelPlace() {
        return labelPlace;
    }

    public void setLabelPlace(String labelPlace) {
        this.labelPlace = labelPlace;
    }

    public String getLabelPlaceArea() {
        return labelPlaceArea;
    }

    public void setLabelPlaceArea(String labelPlaceArea) {
        this.labelPlaceArea = labelPlaceArea;
    }
}
