package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class SpecModel implements Serializable {
    private List<GoodsSpec> specList;
    private List<SpecPrice> specPriceList;

    public List<GoodsSpec> getSpecList() {
        return specList;
    }

    public void setSpecList(List<GoodsSpec> specList) {
        this.specList = specList;
    }

    public List<SpecPrice> getSpecPriceList() {
        return specPriceList;
    }

    public void setSpecPriceList(List<SpecPrice> specPriceList) {
        this.specPriceList = specPriceList;
    }
}
