package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2ModifyVipParams implements Serializable {
    private String cart2No;
    private String packageId;
    private String state;

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
