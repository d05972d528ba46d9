package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget;

import java.util.Map;

/**
 * Told the address chosen in the AddressPicker: the names under "province", "city" and "county".
 */
public interface AddressSelectedCallback {

    void onAddressSelected(Map<String, String> data);
}
