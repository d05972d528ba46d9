package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;
import java.util.List;

public class Cart2O2OCartArrivalSaveInfosParams implements Serializable {
    private List<Cart2B2CArrivalSaveInfosParams> b2cList;
    private List<Cart2SettleCartArrivalSaveInfosParams> o2oList;

    public List<Cart2B2CArrivalSaveInfosParams> getB2cList() {
        return b2cList;
    }

    public void setB2cList(List<Cart2B2CArrivalSaveInfosParams> b2cList) {
        this.b2cList = b2cList;
    }

    public List<Cart2SettleCartArrivalSaveInfosParams> getO2oList() {
        return o2oList;
    }

    public void setO2oList(List<Cart2SettleCartArrivalSaveInfosParams> o2oList) {
        this.o2oList = o2oList;
    }
}
