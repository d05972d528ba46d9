package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class SpecPrice implements Serializable {
    private List<SpecOptionPrice> specPriceList;
    private String type;

    public List<SpecOptionPrice> getSpecPriceList() {
        return specPriceList;
    }

    public void setSpecPriceList(List<SpecOptionPrice> specPriceList) {
        this.specPriceList = specPriceList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
