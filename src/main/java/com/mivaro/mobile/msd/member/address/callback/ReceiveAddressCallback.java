/*
 * Callback that receives the receive address the user picked.
 */
package com.mivaro.mobile.msd.member.address.callback;

import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;

public interface ReceiveAddressCallback {
    void onAddressSelected(ReceiveAddressBean addressBean);
}
