/*
 * A Serializable holder for two strings, cart2No and sdkString, with plain getters and setters and
 * no validation.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class SinglePayData implements Serializable {

    private String cart2No;
    private String sdkString;

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public String getSdkString() {
        return sdkString;
    }

    public void setSdkString(String sdkString) {
        this.sdkString = sdkString;
    }
}
