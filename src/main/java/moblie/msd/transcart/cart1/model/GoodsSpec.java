package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class GoodsSpec implements Serializable {
    private String multiSelect;
    private List<SpecOption> optionList;
    private String specCode;
    private String specName;

    public String getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(String multiSelect) {
        this.multiSelect = multiSelect;
    }

    public List<SpecOption> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<SpecOption> optionList) {
        this.optionList = optionList;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
