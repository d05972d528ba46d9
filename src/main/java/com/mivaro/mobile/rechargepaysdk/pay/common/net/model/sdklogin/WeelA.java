package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

/**
 * A district of the city list: s is its name.
 */
public class WeelA {

    private String s;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

}
