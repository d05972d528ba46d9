package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryCanUseCouponRequest implements Serializable {
    private String cityId;
    private List<CartDiscountInfo> discountInfolist;
    private ArrayList<QueryCanUseCouponRequestMainProduct> mainProductList;
    private String source;
    private String storeFormat;
    private ArrayList<QueryCanUseCouponRequestStoreFreight> storeFreightList;
    private String storeOrigin;
    private String version;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<CartDiscountInfo> getDiscountInfolist() {
        return discountInfolist;
    }

    public void setDiscountInfolist(List<CartDiscountInfo> discountInfolist) {
        this.discountInfolist = discountInfolist;
    }

    public ArrayList<QueryCanUseCouponRequestMainProduct> getMainProductList() {
        return mainProductList;
    }

    public void setMainProductList(ArrayList<QueryCanUseCouponRequestMainProduct> mainProductList) {
        this.mainProductList = mainProductList;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStoreFormat() {
        return storeFormat;
    }

    public void setStoreFormat(String storeFormat) {
        this.storeFormat = storeFormat;
    }

    public ArrayList<QueryCanUseCouponRequestStoreFreight> getStoreFreightList() {
        return storeFreightList;
    }

    public void setStoreFreightList(ArrayList<QueryCanUseCouponRequestStoreFreight> storeFreightList) {
        this.storeFreightList = storeFreightList;
    }

    public String getStoreOrigin() {
        return storeOrigin;
    }

    public void setStoreOrigin(String storeOrigin) {
        this.storeOrigin = storeOrigin;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
