package com.mivaro.mobile.msd.member.address.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted sticky when the city changed and the category tab is opened: carries the catalog code
 * that the tab should scroll to.
 */
public class AddressChangeEvent extends SuningEvent {
    private String catalogCode;

    public AddressChangeEvent(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogCode() {
        return catalogCode;
    }
}
