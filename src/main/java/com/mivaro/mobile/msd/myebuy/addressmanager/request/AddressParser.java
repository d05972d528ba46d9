package com.mivaro.mobile.msd.myebuy.addressmanager.request;

import com.mivaro.mobile.msd.home.model.DefaultAddress;

import org.json.JSONObject;

/** Reads one receiving address of the address service into a DefaultAddress. */
final class AddressParser {

    private AddressParser() {
    }

    static DefaultAddress parse(JSONObject item) {
        DefaultAddress address = new DefaultAddress();
        address.setAddId(item.optString("addId"));
        address.setUserName(item.optString("userName"));
        address.setUserSex(item.optString("userSex"));
        address.setPhone(item.optString("phone"));
        address.setProvCode(item.optString("provCode"));
        address.setProvName(item.optString("provName"));
        address.setMdmCityCode(item.optString("cityCode"));
        address.setCityName(item.optString("cityName"));
        address.setDistName(item.optString("distName"));
        address.setDetailAddress(item.optString("detailAddress"));
        address.setHouseNumber(item.optString("houseNumber"));
        address.setIsDefault(item.optString("isDefault"));
        address.setBaiduX(item.optString("lng"));
        address.setBaiduY(item.optString("lat"));
        address.setStoreId(item.optString("storeId"));
        return address;
    }
}
