package com.mivaro.mobile.msd.mixsearch.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.mixsearch.model.HotWordList;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Loads the hot search words: 4622 with the HotWordList when there are words, else 4623.
 */
public class HotWordsTask extends HostRequest {

    public HotWordsTask(Handler handler) {
        super(handler);
    }

    public void request() {
        get(SuningEBuyConfig.getInstance().mUrl + "msd/search/hotWords.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        HotWordList list = new Gson().fromJson(json.toString(), HotWordList.class);
        if (list != null && list.getData() != null && !list.getData().isEmpty()) {
            send(4622, list);
        } else {
            send(4623, null);
        }
    }

    @Override
    protected void onFailure(String message) {
        send(4623, message);
    }
}
