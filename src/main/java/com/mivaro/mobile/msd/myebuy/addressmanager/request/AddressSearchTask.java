package com.mivaro.mobile.msd.myebuy.addressmanager.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/** Looks up the places around a point (longitude x, latitude y): 41 with the places, or 40. */
public class AddressSearchTask extends HostRequest {

    public AddressSearchTask(Handler handler) {
        super(handler);
    }

    public void search(String x, String y) {
        param("lng", x).param("lat", y);
        get(SuningEBuyConfig.getInstance().mUrl + "msd/address/nearby.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        send(41, SuggestionParser.parse(json));
    }

    @Override
    protected void onFailure(String message) {
        send(40, message);
    }
}
