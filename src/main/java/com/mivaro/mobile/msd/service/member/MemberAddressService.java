package com.mivaro.mobile.msd.service.member;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The member's current delivery address (route "/member/addressService").
 */
public interface MemberAddressService extends IProvider {

    /**
     * One value of the current address: addressId, contactName, contactPhone, sex, houseNumber,
     * addressLabel; "" when there is none.
     */
    String getCurrentAddressInfo(String key);

    /** Makes the address (its JSON) the current one. */
    void setCurrentAddress(String addressJson);
}
