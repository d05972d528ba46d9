package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

import java.util.ArrayList;

/**
 * A province of the city list: p is its name, c its cities.
 */
public class SdkCity {

    private String p;
    private ArrayList<WeelC> c;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public ArrayList<WeelC> getC() {
        return c;
    }

    public void setC(ArrayList<WeelC> c) {
        this.c = c;
    }

}
