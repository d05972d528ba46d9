/*
 * Callback receiving the ReceiveAddressBean chosen when an address is selected.
 */
package com.mivaro.mobile.msd.member.address.listener;

import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;

public interface AddressSelectListener {

    void onAddressSelected(ReceiveAddressBean addressBean);
}
