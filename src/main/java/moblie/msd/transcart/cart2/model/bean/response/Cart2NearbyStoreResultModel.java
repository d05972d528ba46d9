package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2NearbyStoreResultModel implements Serializable {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
