package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

import java.util.ArrayList;

/**
 * A city of the city list: n is its name, a its districts (absent for some).
 */
public class WeelC {

    private String n;
    private ArrayList<WeelA> a;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public ArrayList<WeelA> getA() {
        return a;
    }

    public void setA(ArrayList<WeelA> a) {
        this.a = a;
    }

}
