package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CanGetCouponRequest implements Serializable {
    private String channelId;
    private String cityId;
    private List<CartDiscountInfo> discountInfolist;
    private String memberId;
    private ArrayList<CanGetCouponProductList> productList;
    private String selfRaisingPoint;
    private String source;
    private String storeFormat;
    private String storeId;
    private String storeOrigin;
    private String version;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public ArrayList<CanGetCouponProductList> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<CanGetCouponProductList> productList) {
        this.productList = productList;
    }

    public String getSelfRaisingPoint() {
        return selfRaisingPoint;
    }

    public void setSelfRaisingPoint(String selfRaisingPoint) {
        this.selfRaisingPoint = selfRaisingPoint;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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
