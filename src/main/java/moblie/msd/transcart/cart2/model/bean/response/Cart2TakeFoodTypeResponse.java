package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2TakeFoodTypeResponse implements Serializable {
    private String takeFoodTypeDesc;
    private String takeFoodTypeFlag;

    public String getTakeFoodTypeDesc() {
        return takeFoodTypeDesc;
    }

    public void setTakeFoodTypeDesc(String takeFoodTypeDesc) {
        this.takeFoodTypeDesc = takeFoodTypeDesc;
    }

    public String getTakeFoodTypeFlag() {
        return takeFoodTypeFlag;
    }

    public void setTakeFoodTypeFlag(String takeFoodTypeFlag) {
        this.takeFoodTypeFlag = takeFoodTypeFlag;
    }
}
