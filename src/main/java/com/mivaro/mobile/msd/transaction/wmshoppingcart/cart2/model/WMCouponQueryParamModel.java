/*
 * Request parameters for a coupon query: product, shop and discount lists plus order-level strings
 * such as cart number, customer, city, terminal, order type, payment and delivery mode. Customer
 * number and city code are filled at construction from the application singleton's user and
 * location services, and terminal, order type and payment start with fixed defaults; setters can
 * replace any of them. The object is Parcelable: three typed lists are written first, then seven
 * strings, and the Parcel constructor reads them back in that same order.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.msd.SuningApplication;

import java.util.List;

public class WMCouponQueryParamModel implements Parcelable {
    public static final Parcelable.Creator<WMCouponQueryParamModel> CREATOR = new Parcelable.Creator<WMCouponQueryParamModel>() {
        @Override
        public WMCouponQueryParamModel createFromParcel(Parcel in) {
            return new WMCouponQueryParamModel(in);
        }

        @Override
        public WMCouponQueryParamModel[] newArray(int size) {
            return new WMCouponQueryParamModel[size];
        }
    };
    private List<WMQueryCouponProductList> productList;
    private String cart2No;
    /**
     * Read when each instance is created, so a later change of the signed-in customer does not
     * update an existing object.
     */
    private String customerNo = SuningApplication.getInstance().getUserService().getCustNum();
    private String operationTerminal = "08";
    /**
     * Read at construction like customerNo; call setCityCode when the city changes after creation.
     */
    private String cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
    private String orderType = "0";
    private String payment = "01";
    private List<WMQueryCouponShopInfos> shopInfos;
    private List<WMQueryCouponDiscountInfos> discountInfos;
    private String deliveryMode;

    public WMCouponQueryParamModel() {
    }

    /**
     * Field initializers run before this body, so the application services are still queried, and
     * their values are then replaced by the parcel's.
     */
    protected WMCouponQueryParamModel(Parcel in) {
        productList = in.createTypedArrayList(WMQueryCouponProductList.CREATOR);
        shopInfos = in.createTypedArrayList(WMQueryCouponShopInfos.CREATOR);
        discountInfos = in.createTypedArrayList(WMQueryCouponDiscountInfos.CREATOR);
        // customerNo is written before cart2No, unlike the declaration order; both sides must keep
        // this order.
        customerNo = in.readString();
        cart2No = in.readString();
        operationTerminal = in.readString();
        cityCode = in.readString();
        orderType = in.readString();
        payment = in.readString();
        deliveryMode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists first, then strings; changing the order here requires the same change in the
        // Parcel constructor.
        dest.writeTypedList(productList);
        dest.writeTypedList(shopInfos);
        dest.writeTypedList(discountInfos);
        dest.writeString(customerNo);
        dest.writeString(cart2No);
        dest.writeString(operationTerminal);
        dest.writeString(cityCode);
        dest.writeString(orderType);
        dest.writeString(payment);
        dest.writeString(deliveryMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getOperationTerminal() {
        return operationTerminal;
    }

    public void setOperationTerminal(String operationTerminal) {
        this.operationTerminal = operationTerminal;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public List<WMQueryCouponProductList> getProductList() {
        return productList;
    }

    public void setProductList(List<WMQueryCouponProductList> productList) {
        this.productList = productList;
    }

    public List<WMQueryCouponDiscountInfos> getDiscountInfos() {
        return discountInfos;
    }

    public void setDiscountInfos(List<WMQueryCouponDiscountInfos> discountInfos) {
        this.discountInfos = discountInfos;
    }

    public List<WMQueryCouponShopInfos> getShopInfos() {
        return shopInfos;
    }

    public void setShopInfos(List<WMQueryCouponShopInfos> shopInfos) {
        this.shopInfos = shopInfos;
    }
}
