package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

import java.util.ArrayList;

/**
 * The city list that the address picker offers (asset rechargesdk_city.json).
 */
public class SdkProvience {

    private ArrayList<SdkCity> citylist;

    public ArrayList<SdkCity> getCitylist() {
        return citylist;
    }

    public void setCitylist(ArrayList<SdkCity> citylist) {
        this.citylist = citylist;
    }

}
