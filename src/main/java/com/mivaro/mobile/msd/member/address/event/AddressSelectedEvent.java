package com.mivaro.mobile.msd.member.address.event;

import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * The address the user picked in a list to edit; posted sticky so the edit screen reads it when
 * it opens.
 */
public class AddressSelectedEvent extends SuningEvent {
    private ReceiveAddressBean address;

    public AddressSelectedEvent(ReceiveAddressBean address) {
        this.address = address;
    }

    public ReceiveAddressBean getAddress() {
        return address;
    }
}
