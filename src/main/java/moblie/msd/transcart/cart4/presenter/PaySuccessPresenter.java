package moblie.msd.transcart.cart4.presenter;

import java.io.Serializable;

public class PaySuccessPresenter implements Serializable {
    private String jumpSource;
    private String payInfo;
    private String zeroBuyGold;

    public String getJumpSource() {
        return jumpSource;
    }

    public void setJumpSource(String jumpSource) {
        this.jumpSource = jumpSource;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getZeroBuyGold() {
        return zeroBuyGold;
    }

    public void setZeroBuyGold(String zeroBuyGold) {
        this.zeroBuyGold = zeroBuyGold;
    }
}
