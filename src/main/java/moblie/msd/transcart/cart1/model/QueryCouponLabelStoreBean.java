package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class QueryCouponLabelStoreBean implements Serializable {
    private List<CartDiscountInfo> discountInfolist;
    private List<QueryCanUseCouponRequestMainProduct> mainProductList;
    private String merchantCode;
    private String storeCode;
    private String storeFormat;
    private List<QueryCanUseCouponRequestStoreFreight> storeFreightList;
    private String storeOrigin;
    private String supplierCode;

    public List<CartDiscountInfo> getDiscountInfolist() {
        return discountInfolist;
    }

    public void setDiscountInfolist(List<CartDiscountInfo> discountInfolist) {
        this.discountInfolist = discountInfolist;
    }

    public List<QueryCanUseCouponRequestMainProduct> getMainProductList() {
        return mainProductList;
    }

    public void setMainProductList(List<QueryCanUseCouponRequestMainProduct> mainProductList) {
        this.mainProductList = mainProductList;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreFormat() {
        return storeFormat;
    }

    public void setStoreFormat(String storeFormat) {
        this.storeFormat = storeFormat;
    }

    public List<QueryCanUseCouponRequestStoreFreight> getStoreFreightList() {
        return storeFreightList;
    }

    public void setStoreFreightList(List<QueryCanUseCouponRequestStoreFreight> storeFreightList) {
        this.storeFreightList = storeFreightList;
    }

    public String getStoreOrigin() {
        return storeOrigin;
    }

    public void setStoreOrigin(String storeOrigin) {
        this.storeOrigin = storeOrigin;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }
}
