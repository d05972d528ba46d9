package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class SpecOption implements Serializable {
    private String optionCode;
    private String optionDesc;

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }
}
