package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2PickQueryReponse implements Serializable {
    private String storeList;

    public String getStoreList() {
        return storeList;
    }

    public void setStoreList(String storeList) {
        this.storeList = storeList;
    }
}
