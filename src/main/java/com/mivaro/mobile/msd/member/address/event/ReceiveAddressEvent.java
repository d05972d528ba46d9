/*
 * Event object carrying a single ReceiveAddressBean, set in the constructor and returned unchanged
 * by getReceiveAddress.
 */
package com.mivaro.mobile.msd.member.address.event;

import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.service.ebuy.service.base.SuningEvent;

public class ReceiveAddressEvent extends SuningEvent {
    private ReceiveAddressBean receiveAddress;
    public ReceiveAddressEvent(ReceiveAddressBean receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public ReceiveAddressBean getReceiveAddress() {
        return receiveAddress;
    }

}
