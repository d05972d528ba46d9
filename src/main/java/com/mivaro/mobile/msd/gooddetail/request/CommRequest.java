package com.mivaro.mobile.msd.gooddetail.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.gooddetail.model.SearchCommDetail;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Loads one commodity of a store: 70000 with the SearchCommDetail, or with null when it fails.
 */
public class CommRequest extends HostRequest {

    public CommRequest(Handler handler) {
        super(handler);
    }

    public void sendRequest(String commCode, String storeCode) {
        param("commCode", commCode);
        param("storeCode", storeCode);
        get(SuningEBuyConfig.getInstance().mUrl + "msd/goods/detail.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        send(70000, new Gson().fromJson(json.toString(), SearchCommDetail.class));
    }

    @Override
    protected void onFailure(String message) {
        send(70000, null);
    }
}
