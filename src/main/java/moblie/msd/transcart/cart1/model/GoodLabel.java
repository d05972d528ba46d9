package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class GoodLabel implements Serializable {
    private String cmmdtyCode;
    private List<LablelModel> labelList;

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public List<LablelModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LablelModel> labelList) {
        this.labelList = labelList;
    }
}
