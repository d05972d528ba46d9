package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 购物车二保存的配送信息：配送方式与收货地址
 */
public class QueryCartDeliveryInfoResponse implements Parcelable {

    private String deliveryType; // 01 送货上门，02 门店自提
    private String addressId;
    private String receiverName;
    private String receiverMobile;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String townCode;
    private String townName;
    private String detailAddress;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public QueryCartDeliveryInfoResponse() {
    }

    protected QueryCartDeliveryInfoResponse(Parcel in) {
        deliveryType = in.readString();
        addressId = in.readString();
        receiverName = in.readString();
        receiverMobile = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        districtCode = in.readString();
        districtName = in.readString();
        townCode = in.readString();
        townName = in.readString();
        detailAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryType);
        dest.writeString(addressId);
        dest.writeString(receiverName);
        dest.writeString(receiverMobile);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(districtCode);
        dest.writeString(districtName);
        dest.writeString(townCode);
        dest.writeString(townName);
        dest.writeString(detailAddress);
    }

    public static final Creator<QueryCartDeliveryInfoResponse> CREATOR = new Creator<QueryCartDeliveryInfoResponse>() {
        @Override
        public QueryCartDeliveryInfoResponse createFromParcel(Parcel source) {
            return new QueryCartDeliveryInfoResponse(source);
        }

        @Override
        public QueryCartDeliveryInfoResponse[] newArray(int size) {
            return new QueryCartDeliveryInfoResponse[size];
        }
    };

    /**
     * Shipping unless the saved delivery type is pick-up ("02").
     */
    public boolean isShip() {
        return !"02".equals(deliveryType);
    }

    /**
     * True when the cart holds a saved receiver address.
     */
    public boolean hasSavedInfo() {
        return !TextUtils.isEmpty(receiverName) || !TextUtils.isEmpty(detailAddress);
    }
}
