package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class SpecOptionPrice implements Serializable {
    private String specCode;
    private String specCommonPrice;
    private String specPrice;

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecCommonPrice() {
        return specCommonPrice;
    }

    public void setSpecCommonPrice(String specCommonPrice) {
        this.specCommonPrice = specCommonPrice;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }
}
