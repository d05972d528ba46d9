package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2LabelInfos implements Serializable {
    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
