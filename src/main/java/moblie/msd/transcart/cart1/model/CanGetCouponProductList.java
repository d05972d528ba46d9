package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CanGetCouponProductList implements Serializable {
    private ArrayList<CanGetCouponDiscountList> discountList;
    private String entityStoreId;
    private String isChecked;
    private String itemId;
    private String marketingActivityType;
    private String productId;
    private String productListPrice;
    private String productQty;
    private ArrayList<QueryCouponServiceProperty> servicePropertyLists;
    private String storeId;

    public ArrayList<CanGetCouponDiscountList> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(ArrayList<CanGetCouponDiscountList> discountList) {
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

    public String getMarketingActivityType() {
        return marketingActivityType;
    }

    public void setMarketingActivityType(String marketingActivityType) {
        this.marketingActivityType = marketingActivityType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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
