package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.home.model.DefaultAddress;

/** Makes a receiving address the one the app delivers to, and tells the pages that wait for it. */
public final class AddressSelection {

    private AddressSelection() {
    }

    public static void choose(DefaultAddress address) {
        AddressInfo info = SuningEBuyApplication.getInstance().mAddressInfo;
        info.setAddId(address.getAddId());
        info.setUserName(address.getUserName());
        info.setPhone(address.getPhone());
        info.setProvCode(address.getProvCode());
        info.setCityName(address.getCityName());
        info.setMdmCityCode(address.getMdmCityCode());
        info.setAddress(address.getDetailAddress());
        info.setHouseNumber(address.getHouseNumber());
        info.setStoreID(address.getStoreId());
        try {
            double longitude = Double.parseDouble(address.getBaiduX());
            double latitude = Double.parseDouble(address.getBaiduY());
            info.setLongitude(longitude);
            info.setLatitude(latitude);
        } catch (RuntimeException e) {
            // the address has no position yet
            info.setLongitude(0d);
            info.setLatitude(0d);
        }
        ActivityCallbackRegistry.getInstance().notifyAddressChanged();
    }
}
