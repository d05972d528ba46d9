package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2PickQueryReponse implements Serializable {
    private List<Cart2PickQueryStoreInfo> storeList;

    public List<Cart2PickQueryStoreInfo> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<Cart2PickQueryStoreInfo> storeList) {
        this.storeList = storeList;
    }
}
