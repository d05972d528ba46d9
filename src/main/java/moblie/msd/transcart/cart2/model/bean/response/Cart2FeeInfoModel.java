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
}
