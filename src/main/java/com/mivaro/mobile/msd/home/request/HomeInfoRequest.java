package com.mivaro.mobile.msd.home.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Loads the home page of a city: 4100 with the answer (its "firstAdList" banners, "buttonList"
 * function buttons and "floorList" floors), 4101 when it fails.
 */
public class HomeInfoRequest extends HostRequest {

    public HomeInfoRequest(Handler handler) {
        super(handler);
    }

    public void requestHomeInfo(String cityCode) {
        param("cityCode", cityCode);
        get(SuningEBuyConfig.getInstance().mUrl + "msd/home/homeInfo.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        if (json.optJSONArray("firstAdList") != null && json.optJSONArray("buttonList") != null
                && json.optJSONArray("floorList") != null) {
            send(4100, json);
        } else {
            send(4101, null);
        }
    }

    @Override
    protected void onFailure(String message) {
        send(4101, message);
    }
}
