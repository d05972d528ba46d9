/*
 * Carries the parameters for a coupon query and can be passed between Android components as a
 * Parcelable. These cover the customer, cart, city, products, shop info, chosen coupons, delivery
 * mode and payment. Customer number and city code are filled at construction from the
 * application's user and location services. Operation terminal, order type and payment start from
 * fixed string defaults, and any setter overrides a value. writeToParcel and the Parcel
 * constructor must use the same field order, so a new field has to be added at the same position
 * in both.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.msd.SuningApplication;

import java.util.List;

public class CouponQueryParamModel implements Parcelable {
    /**
     * Field initializers run before every constructor body, including the Parcel one, so this
     * service lookup also happens when an instance is rebuilt from a Parcel. The parcelled value
     * then replaces it.
     */
    private String customerNo = SuningApplication.getInstance().getUserService().getCustNum();
    private String cart2No;//购物车号
    private String operationTerminal = "06";
    private String cityCode = SuningApplication.getInstance().getPoiService().getCityCode();//城市编号
    private String orderType = "0";
    private List<QueryCouponProductList> productList;//商品列表
    private List<QueryCouponShopInfos> shopInfos;//商圈信息
    private List<QueryCouponDiscountInfos> discountInfos; //已选择 或已输入的优惠券（包括兑换券）信息
    private String deliveryMode; //配送方式
    private String payment = "01"; //支付方式

    public CouponQueryParamModel() {
    }

    /**
     * Reads the three typed lists first, then the strings in exactly the order writeToParcel wrote
     * them; note that payment comes before deliveryMode. Swapping any two reads would put values
     * into the wrong fields without raising an error.
     */
    protected CouponQueryParamModel(Parcel in) {
        productList = in.createTypedArrayList(QueryCouponProductList.CREATOR);
        shopInfos = in.createTypedArrayList(QueryCouponShopInfos.CREATOR);
        discountInfos = in.createTypedArrayList(QueryCouponDiscountInfos.CREATOR);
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
        // Lists are written first to match the read order in the Parcel constructor.
        // writeTypedList records a null list so that createTypedArrayList reads it back as null.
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

    public List<QueryCouponProductList> getProductList() {
        return productList;
    }

    public void setProductList(List<QueryCouponProductList> productList) {
        this.productList = productList;
    }

    public List<QueryCouponShopInfos> getShopInfos() {
        return shopInfos;
    }

    public void setShopInfos(List<QueryCouponShopInfos> shopInfos) {
        this.shopInfos = shopInfos;
    }

    public List<QueryCouponDiscountInfos> getDiscountInfos() {
        return discountInfos;
    }

    public void setDiscountInfos(List<QueryCouponDiscountInfos> discountInfos) {
        this.discountInfos = discountInfos;
    }

    /**
     * The Android framework uses this to rebuild instances: one method delegates to the Parcel
     * constructor and the other only allocates an array of the requested size.
     */
    public static final Creator<CouponQueryParamModel> CREATOR = new Creator<CouponQueryParamModel>() {
        @Override
        public CouponQueryParamModel createFromParcel(Parcel in) {
            return new CouponQueryParamModel(in);
        }

        @Override
        public CouponQueryParamModel[] newArray(int size) {
            return new CouponQueryParamModel[size];
        }
    };
}
