package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2SaveCouponDataResponse implements Serializable {
    private List<ErrorInfos> errorOriginList;

    public List<ErrorInfos> getErrorOriginList() {
        return errorOriginList;
    }

    public void setErrorOriginList(List<ErrorInfos> errorOriginList) {
        this.errorOriginList = errorOriginList;
    }
}
