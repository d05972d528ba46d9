package com.mivaro.mobile.common.data;

/** Posted when the user picked an address or a POI on the address page; carries it as json. */
public class AddressSelectedEvent {

    private final String addressJson;

    public AddressSelectedEvent(String addressJson) {
        this.addressJson = addressJson;
    }

    public String getAddressJson() {
        return addressJson;
    }
}
