package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryCouponLabelRequest implements Serializable {
    private String cityId;
    private String source;
    private List<QueryCouponLabelStoreBean> storeList;
    private String version;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<QueryCouponLabelStoreBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<QueryCouponLabelStoreBean> storeList) {
        this.storeList = storeList;
    }
    // CONFLICT setter type ArrayList

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
