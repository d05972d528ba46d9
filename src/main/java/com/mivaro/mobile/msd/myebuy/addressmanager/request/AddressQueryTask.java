package com.mivaro.mobile.msd.myebuy.addressmanager.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Looks up the places in a city whose names hold what the user typed: 41 with the places, or 40
 * when nothing was found. A task that was cancelled tells nothing.
 */
public class AddressQueryTask extends HostRequest {

    private boolean cancelled;

    public AddressQueryTask(Handler handler) {
        super(handler);
    }

    public void query(String keyword, String cityName) {
        param("keyword", keyword).param("cityName", cityName);
        get(SuningEBuyConfig.getInstance().mUrl + "msd/address/suggest.do");
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    protected void onResult(JSONObject json) {
        if (!cancelled) {
            send(41, SuggestionParser.parse(json));
        }
    }

    @Override
    protected void onFailure(String message) {
        if (!cancelled) {
            send(40, message);
        }
    }
}
