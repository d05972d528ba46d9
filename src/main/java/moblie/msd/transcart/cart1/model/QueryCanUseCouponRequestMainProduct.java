package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryCanUseCouponRequestMainProduct implements Serializable {
    private String activityType;
    private String commdtyCode;
    private ArrayList<QueryCanUseCouponRequestMainProductDiscount> discountList;
    private String entityStoreId;
    private String isChecked;
    private String itemId;
    private String productListPrice;
    private String productQty;
    private String selfRaisingPoint;
    private ArrayList<QueryCouponServiceProperty> servicePropertyLists;
    private String storeId;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public ArrayList<QueryCanUseCouponRequestMainProductDiscount> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(ArrayList<QueryCanUseCouponRequestMainProductDiscount> discountList) {
        this.discountList = discountList;
    }

    public String getEntityStoreId() {
        return entityStoreId;
    }

    public void setEntityStoreId(String entityStoreId) {
        this.entityStoreId = entityStoreId;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getProductListPrice() {
        return productListPrice;
    }

    public void setProductListPrice(String productListPrice) {
        this.productListPrice = productListPrice;
    }

    public String getProductQty() {
        return productQty;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    public String getSelfRaisingPoint() {
        return selfRaisingPoint;
    }

    public void setSelfRaisingPoint(String selfRaisingPoint) {
        this.selfRaisingPoint = selfRaisingPoint;
    }

    public ArrayList<QueryCouponServiceProperty> getServicePropertyLists() {
        return servicePropertyLists;
    }

    public void setServicePropertyLists(ArrayList<QueryCouponServiceProperty> servicePropertyLists) {
        this.servicePropertyLists = servicePropertyLists;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
