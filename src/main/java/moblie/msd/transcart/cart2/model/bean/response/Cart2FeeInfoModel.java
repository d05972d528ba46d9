package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2FeeInfoModel implements Serializable {
    private String continuedFare;
    private boolean promotion;

    public String getContinuedFare() {
        return continuedFare;
    }

    public void setContinuedFare(String continuedFare) {
        this.continuedFare = continuedFare;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    private String feeName;
    private String feeValue;
    private String vipDesc;
    private boolean emphasize;

    public Cart2FeeInfoModel() {
    }

    /**
     * One fee row: its name, its value (an amount, or a text such as the freight insurance), the
     * members' saving shown beside it, and whether the value is shown in the emphasized colour.
     */
    public Cart2FeeInfoModel(String feeName, String feeValue, String vipDesc, boolean emphasize) {
        this.feeName = feeName;
        this.feeValue = feeValue;
        this.vipDesc = vipDesc;
        this.emphasize = emphasize;
    }

    public String getFeeName() {
        return feeName;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public boolean isEmphasize() {
        return emphasize;
    }
}
