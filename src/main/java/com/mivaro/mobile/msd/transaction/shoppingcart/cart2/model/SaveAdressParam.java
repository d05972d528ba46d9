package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.text.TextUtils;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import java.io.Serializable;

/**
 * 购物车二的收货地址：确认地址时整体作为 JSON 提交，查询应答里也以此形式带回
 */
public class SaveAdressParam implements Serializable {

    private String addressId;
    private String receiverName;
    private String receiverMobile;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String mdmCityCode;
    private String districtCode;
    private String districtName;
    private String townCode;
    private String townName;
    private String detailAddress;
    private String interestPointId;
    private String interestPointName;
    private String poiId;
    private String areaId;
    private String storeCode;
    private String locateStore; // 定位门店
    private String storeChangeFlah; // 门店是否切换："0" 未切换，"1" 切换
    private String canPickUp; // "1" 可自提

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

    public String getMdmCityCode() {
        return mdmCityCode;
    }

    public void setMdmCityCode(String mdmCityCode) {
        this.mdmCityCode = mdmCityCode;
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

    public String getInterestPointId() {
        return interestPointId;
    }

    public void setInterestPointId(String interestPointId) {
        this.interestPointId = interestPointId;
    }

    public String getInterestPointName() {
        return interestPointName;
    }

    public void setInterestPointName(String interestPointName) {
        this.interestPointName = interestPointName;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getLocateStore() {
        return locateStore;
    }

    public void setLocateStore(String locateStore) {
        this.locateStore = locateStore;
    }

    public String getStoreChangeFlah() {
        return storeChangeFlah;
    }

    public void setStoreChangeFlah(String storeChangeFlah) {
        this.storeChangeFlah = storeChangeFlah;
    }

    public String getCanPickUp() {
        return canPickUp;
    }

    public void setCanPickUp(String canPickUp) {
        this.canPickUp = canPickUp;
    }

    /**
     * Takes the address the user picked from the address list. Every value is kept non-null ("" for
     * a missing one), since callers compare storeCode with equals. A null address leaves the
     * values as they are.
     */
    public void setAdressParamByRec(ReceiveAddressBean address) {
        if (address == null) {
            return;
        }
        addressId = nonNull(address.getAddressId());
        receiverName = nonNull(address.getUserName());
        receiverMobile = nonNull(address.getPhone());
        provinceCode = nonNull(address.getProvCode());
        provinceName = nonNull(address.getProvName());
        cityCode = nonNull(address.getLesCityCode());
        cityName = nonNull(address.getCityName());
        mdmCityCode = nonNull(address.getMdmCityCode());
        districtCode = nonNull(address.getDistCode());
        districtName = nonNull(address.getDistName());
        townCode = nonNull(address.getTownCode());
        townName = nonNull(address.getTownName());
        detailAddress = nonNull(address.getPathName()) + nonNull(address.getHouseNumber());
        interestPointId = nonNull(address.getPoiId());
        interestPointName = nonNull(address.getPoiName());
        areaId = nonNull(address.getAreaId());
        storeCode = nonNull(address.getStoreLocation());
    }

    /**
     * Takes the address that the cart query saved for the user, the same way as
     * setAdressParamByRec.
     */
    public void setAdressParamByUser(UserAddressInfo address) {
        if (address == null) {
            return;
        }
        addressId = nonNull(address.getAddressId());
        receiverName = nonNull(address.getUserName());
        receiverMobile = nonNull(address.getPhone());
        provinceCode = nonNull(address.getProvCode());
        provinceName = nonNull(address.getProvName());
        cityCode = nonNull(address.getLesCityCode());
        cityName = nonNull(address.getCityName());
        mdmCityCode = nonNull(address.getMdmCityCode());
        districtCode = nonNull(address.getDistCode());
        districtName = nonNull(address.getDistName());
        townCode = nonNull(address.getTownCode());
        townName = nonNull(address.getTownName());
        detailAddress = nonNull(address.getPathName()) + nonNull(address.getHouseNumber());
        interestPointId = nonNull(address.getPoiId());
        interestPointName = nonNull(address.getPoiName());
        areaId = nonNull(address.getAreaId());
        storeCode = nonNull(address.getStoreLocation());
    }

    private static String nonNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
