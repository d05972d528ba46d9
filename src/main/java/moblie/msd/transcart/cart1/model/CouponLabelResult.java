package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class CouponLabelResult implements Serializable {
    private List<CouponLabelStoreBean> storeList;

    public List<CouponLabelStoreBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<CouponLabelStoreBean> storeList) {
        this.storeList = storeList;
    }
}
