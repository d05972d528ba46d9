package com.mivaro.mobile.msd.worthbuy.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads a page (20 commodities) of the city's recommended goods: 1 with the list of Commodity, 0
 * when it fails.
 */
public class FavoriteRequest extends HostRequest {

    public FavoriteRequest(Handler handler) {
        super(handler);
    }

    public void requestFavorites(String cityCode, String pageNum) {
        param("cityCode", cityCode);
        param("pageNum", pageNum);
        param("pageSize", "20");
        get(SuningEBuyConfig.getInstance().mUrl + "msd/worthbuy/favorites.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        JSONArray data = json.optJSONArray("data");
        if (data == null) {
            send(0, null);
            return;
        }
        List<Commodity> list = new Gson().fromJson(data.toString(), new TypeToken<List<Commodity>>() {
        }.getType());
        send(1, list);
    }

    @Override
    protected void onFailure(String message) {
        send(0, message);
    }
}
