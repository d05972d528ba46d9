/*
 * Parcelable holder for a receiving address and the store tied to it. It holds region codes and
 * names from province down to town, recipient details, POI path, store details, coordinates and
 * flags. Besides plain accessors, it offers clearAddress to blank most fields and isLatLong and
 * isEffective as derived checks. Its hand-written Parcel format must be read back in the same
 * order that writeToParcel writes it.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiveAddressBean implements Parcelable {
    /**
     * isEffective treats only "0" as effective, and anything else, including null, as not.
     */
    private String effective;
    private String isDefault;
    /**
     * clearAddress blanks addressId and userName, but leaves userSex and custNo as they were.
     */
    private String addressId, userSex, userName, custNo;
    private String provCode, provName;
    private String distCode, distName;
    private String townCode, townName;
    /**
     * Two city codes sit beside cityName, and clearAddress blanks all three.
     */
    private String mdmCityCode, cityName, lesCityCode;
    private String storeLocation, houseNumber;
    private String phone, poiId;
    private String poiName, poiPath, pathName, storeCode, storeName;
    private String retailFormatTypes;
    /**
     * Starts as an empty string rather than null, like storePhone.
     */
    private String storeMold = "";
    private String storeStatus;
    private String areaId;
    private String isInvalid;


    /**
     * Both default to 0.0; isLatLong treats a zero or negative value in either one as having no
     * coordinates.
     */
    private double latitude, longitude;
    /**
     * Defaults to true on construction, while clearAddress sets it to false.
     */
    private boolean isLBS = true;
    /**
     * Defaults to true, and clearAddress sets it back to true. setSaveAddress and setIsSaveAddress
     * both write this field.
     */
    private boolean isSaveAddress = true;
    private String storePhone = ""; //门店电话

    public String getStoreMold() {
        return storeMold;
    }

    public void setStoreMold(String storeMold) {
        this.storeMold = storeMold;
    }

    public String getRetailFormatTypes() {
        return retailFormatTypes;
    }

    public void setRetailFormatTypes(String retailFormatTypes) {
        this.retailFormatTypes = retailFormatTypes;
    }

    /**
     * Sets the address, store and recipient strings to empty strings rather than null, resets
     * isSaveAddress to true and sets isLBS to false. It leaves poiId, userSex, custNo, isDefault,
     * effective, latitude and longitude untouched, so isLatLong can still return true after
     * clearing.
     */
    public void clearAddress() {
        this.addressId = "";
        this.provName = "";
        this.cityName = "";
        this.provCode = "";
        this.mdmCityCode = "";
        this.lesCityCode = "";
        this.storeCode = "";
        this.storeName = "";
        this.storeStatus = "";
        this.storeLocation = "";
        this.houseNumber = "";
        this.userName = "";
        this.pathName = "";
        this.poiName = "";
        this.poiPath = "";
        this.distCode = "";
        this.distName = "";
        this.townCode = "";
        this.townName = "";
        this.retailFormatTypes = "";
        this.storeMold = "";
        this.phone = "";
        this.isSaveAddress = true;
        this.isLBS = false;
        this.storeMold = "";
        this.storePhone = "";
        this.areaId = "";
        this.isInvalid = "";
    }

    /**
     * Covers only some fields. poiName, poiPath, pathName, userSex, custNo, isDefault, storePhone,
     * areaId, isInvalid and effective are left out.
     */
    @Override
    public String toString() {
        return "ReceiveAddressBean{" +
                "addressId='" + addressId + '\'' +
                ", provName='" + provName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", provCode='" + provCode + '\'' +
                ", distCode='" + distCode + '\'' +
                ", distName='" + distName + '\'' +
                ", townCode='" + townCode + '\'' +
                ", townName='" + townName + '\'' +
                ", mdmCityCode='" + mdmCityCode + '\'' +
                ", lesCityCode='" + lesCityCode + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeLocation='" + storeLocation + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", poiId='" + poiId + '\'' +
                ", storeStatus='" + storeStatus + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", retailFormatTypes=" + retailFormatTypes +
                ", storeMold=" + storeMold +
                ", isSaveAddress=" + isSaveAddress +
                ", isLBS=" + isLBS +
                '}';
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

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public boolean isLBS() {
        return isLBS;
    }

    public void setLBS(boolean LBS) {
        isLBS = LBS;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiPath() {
        return poiPath;
    }

    public void setPoiPath(String poiPath) {
        this.poiPath = poiPath;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    /**
     * Writes the same field as setIsSaveAddress.
     */
    public void setSaveAddress(boolean saveAddress) {
        isSaveAddress = saveAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public boolean isSaveAddress() {
        return isSaveAddress;
    }

    public void setIsSaveAddress(boolean isSaveAddress) {
        this.isSaveAddress = isSaveAddress;
    }

    /**
     * Only storePhone and storeMold start as empty strings. The other strings stay null until set,
     * so their getters can return null.
     */
    public ReceiveAddressBean() {
        this.storePhone = "";
    }

    /**
     * Example: latitude 31.2 with longitude 121.5 gives true, while the default 0.0 in either one
     * gives false.
     */
    public boolean isLatLong() {
        return latitude > 0 && longitude > 0;
    }

    /**
     * Example: "0" gives true, and "1" or null gives false, since equals is called on the literal.
     */
    public boolean isEffective() {
        return "0".equals(effective) ? true : false;//0:有效
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; changing a field on one side
     * only shifts every later value. storeMold takes two slots, and the second read overwrites the
     * first with the same written value.
     */
    protected ReceiveAddressBean(Parcel in) {
        isDefault = in.readString();
        addressId = in.readString();
        userSex = in.readString();
        userName = in.readString();
        custNo = in.readString();

        provCode = in.readString();
        provName = in.readString();
        distCode = in.readString();
        distName = in.readString();
        townCode = in.readString();
        townName = in.readString();
        mdmCityCode = in.readString();
        cityName = in.readString();
        lesCityCode = in.readString();
        storeLocation = in.readString();
        houseNumber = in.readString();

        phone = in.readString();
        poiId = in.readString();
        poiName = in.readString();
        poiPath = in.readString();
        pathName = in.readString();
        storeCode = in.readString();
        storeName = in.readString();
        retailFormatTypes = in.readString();
        storeMold = in.readString();
        storeStatus = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // A byte of 0 reads as false and any other byte as true, matching the 1 or 0 that
        // writeToParcel emits.
        isSaveAddress = in.readByte() != 0;
        isLBS = in.readByte() != 0;
        storeMold = in.readString();
        storePhone = in.readString();
        areaId = in.readString();
        isInvalid = in.readString();
        // effective is the final slot of the stream.
        effective = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isDefault);
        dest.writeString(addressId);
        dest.writeString(userSex);
        dest.writeString(userName);
        dest.writeString(custNo);
        dest.writeString(provCode);

        dest.writeString(provName);
        dest.writeString(distCode);
        dest.writeString(distName);

        dest.writeString(townCode);
        dest.writeString(townName);
        dest.writeString(mdmCityCode);

        dest.writeString(cityName);
        dest.writeString(lesCityCode);
        dest.writeString(storeLocation);
        dest.writeString(houseNumber);

        dest.writeString(phone);
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(poiPath);
        dest.writeString(pathName);
        dest.writeString(storeCode);
        dest.writeString(storeName);
        dest.writeString(retailFormatTypes);
        dest.writeString(storeMold);
        dest.writeString(storeStatus);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // Each boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSaveAddress ? 1 : 0));
        dest.writeByte((byte) (isLBS ? 1 : 0));
        dest.writeString(storeMold);
        dest.writeString(storePhone);
        dest.writeString(areaId);
        dest.writeString(isInvalid);
        dest.writeString(effective);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<ReceiveAddressBean> CREATOR = new Creator<ReceiveAddressBean>() {
        @Override
        public ReceiveAddressBean createFromParcel(Parcel in) {
            return new ReceiveAddressBean(in);
        }

        @Override
        public ReceiveAddressBean[] newArray(int size) {
            return new ReceiveAddressBean[size];
        }
    };


}
