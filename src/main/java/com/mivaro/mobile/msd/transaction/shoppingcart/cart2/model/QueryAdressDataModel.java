/*
 * Result of an address query: a type string together with the user's address details, both stored
 * as given. Nothing here ties the type to the address contents.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class QueryAdressDataModel implements Serializable {
    private String type;
    private UserAddressInfo userAddressInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserAddressInfo getUserAddressInfo() {
        return userAddressInfo;
    }

    public void setUserAddressInfo(UserAddressInfo userAddressInfo) {
        this.userAddressInfo = userAddressInfo;
    }
}
