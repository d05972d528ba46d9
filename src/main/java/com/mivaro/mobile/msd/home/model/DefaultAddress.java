/*
 * Carries the user's default delivery address for the home screen: recipient, region names and
 * codes, detail address, map coordinates and an optional pickup store, all held as strings. It
 * implements Parcelable so it can travel in an Intent or Bundle. writeToParcel writes the twenty
 * fields in a fixed order, and the package-private Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order. The public no-argument constructor leaves every field
 * null, for code that fills the object through setters instead.
 */
package com.mivaro.mobile.msd.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 默认配送信息model
 */
public class DefaultAddress implements Parcelable {

    private String addId;//地址id
    private String userName;//收货人姓名
    private String userId;//收货人id
    private String userSex;//收货人性别
    private String phone;//收货人联系方式
    private String provCode;//省份编码
    private String provName;//省份名
    private String cityName;//城市名
    private String distName;//县区名
    private String intrstId;
    private String intrstName;
    private String detailAddress;//详细地址
    private String houseNumber;//门牌号
    private String mdmCityCode;//MDM城市编码
    private String lesCityCode;//LES城市编码
    /**
     * Held as text rather than a boolean, so callers compare its string value instead of testing a
     * flag.
     */
    private String isDefault;// 是否是默认地址
    /**
     * Both coordinates are stored as strings. Callers must parse them, and handle a null value,
     * before any numeric use.
     */
    private String baiduX;//经度坐标
    private String baiduY;//纬度坐标
    private String storeId;//自提门店ID
    private String storeLocation;//自提门店地址

    /**
     * Leaves every field null; used when building an address through setters rather than from a
     * parcel.
     */
    public DefaultAddress() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. The parcel carries no field
     * names, so a field inserted or moved in one method but not the other shifts every later value
     * into the wrong field. The constructor is package-private, so code outside the package
     * rebuilds instances through CREATOR.
     */
    DefaultAddress(Parcel in) {
        addId = in.readString();
        userName = in.readString();
        userId = in.readString();
        userSex = in.readString();
        phone = in.readString();
        provCode = in.readString();
        provName = in.readString();
        cityName = in.readString();
        distName = in.readString();
        intrstId = in.readString();
        intrstName = in.readString();
        detailAddress = in.readString();
        houseNumber = in.readString();
        mdmCityCode = in.readString();
        lesCityCode = in.readString();
        isDefault = in.readString();
        baiduX = in.readString();
        baiduY = in.readString();
        storeId = in.readString();
        storeLocation = in.readString();
    }

    @Override
    public String toString() {
        // Builds a one-line dump for logging; null fields appear as the text null.
        return "DefaultAddress{" +
                "addId='" + addId + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", userSex='" + userSex + '\'' +
                ", phone='" + phone + '\'' +
                ", provCode='" + provCode + '\'' +
                ", mdmCityCode='" + mdmCityCode + '\'' +
                ", lesCityCode='" + lesCityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", distName='" + distName + '\'' +
                ", intrstId='" + intrstId + '\'' +
                ", intrstName='" + intrstName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", baiduX='" + baiduX + '\'' +
                ", baiduY='" + baiduY + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeLocation='" + storeLocation + '\'' +
                '}';
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getMdmCityCode() {
        return mdmCityCode;
    }

    public void setMdmCityCode(String mdmCityCode) {
        this.mdmCityCode = mdmCityCode;
    }

    public String getLesCityCode() {
        return lesCityCode;
    }

    public void setLesCityCode(String lesCityCode) {
        this.lesCityCode = lesCityCode;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getIntrstId() {
        return intrstId;
    }

    public void setIntrstId(String intrstId) {
        this.intrstId = intrstId;
    }

    public String getIntrstName() {
        return intrstName;
    }

    public void setIntrstName(String intrstName) {
        this.intrstName = intrstName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getBaiduX() {
        return baiduX;
    }

    public void setBaiduX(String baiduX) {
        this.baiduX = baiduX;
    }

    public String getBaiduY() {
        return baiduY;
    }

    public void setBaiduY(String baiduY) {
        this.baiduY = baiduY;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, so there are no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and must match the Parcel constructor field by field.
        // writeString accepts null and readString returns it, so null fields come back as null
        // after a round trip.
        dest.writeString(addId);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(userSex);
        dest.writeString(phone);
        dest.writeString(provCode);
        dest.writeString(provName);
        dest.writeString(cityName);
        dest.writeString(distName);
        dest.writeString(intrstId);
        dest.writeString(intrstName);
        dest.writeString(detailAddress);
        dest.writeString(houseNumber);
        dest.writeString(mdmCityCode);
        dest.writeString(lesCityCode);
        dest.writeString(isDefault);
        dest.writeString(baiduX);
        dest.writeString(baiduY);
        dest.writeString(storeId);
        dest.writeString(storeLocation);
    }

    /**
     * Required by the Parcelable contract. Android finds this field by name to rebuild objects, so
     * it must stay public static final and keep the name CREATOR.
     */
    public static final Creator<DefaultAddress> CREATOR = new Creator<DefaultAddress>() {
        @Override
        public DefaultAddress createFromParcel(Parcel in) {
            return new DefaultAddress(in);
        }

        @Override
        public DefaultAddress[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the platform to fill when it
            // unparcels arrays of addresses.
            return new DefaultAddress[size];
        }
    };

}
