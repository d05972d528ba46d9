package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2SettleCartCouponSaveInHeaderParams implements Serializable {
    private String cart2No;

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }
}
