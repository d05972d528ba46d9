package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2CommitOrderDataResponse implements Serializable {
    private List<Cart2ErrorInfoResponse> errorOriginList;

    public List<Cart2ErrorInfoResponse> getErrorOriginList() {
        return errorOriginList;
    }

    public void setErrorOriginList(List<Cart2ErrorInfoResponse> errorOriginList) {
        this.errorOriginList = errorOriginList;
    }
}
