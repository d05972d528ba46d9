package com.mivaro.service.ebuy.service.location.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the stores of one district. The lists fetched are kept for the process; without refresh
 * a kept list is delivered and nothing is fetched.
 */
public class StoreTask extends SuningJsonTask {

    private static final Map<String, List<Store>> sStores = new HashMap<String, List<Store>>();

    private District district;
    private boolean refresh;

    public StoreTask(District district, boolean refresh) {
        this.district = district;
        this.refresh = refresh;
    }

    @Override
    public void execute() {
        List<Store> kept;
        synchronized (sStores) {
            kept = sStores.get(district.getB2cCode());
        }
        if (!refresh && kept != null && getOnResultListener() != null) {
            getOnResultListener().onResult(this, new BasicNetResult(true, kept));
            return;
        }
        super.execute();
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.IPSERVICE_SUNING_COM + "app/getStoreList.htm";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("cityCode", district.getCityB2cCode()));
        params.add(new BasicNameValuePair("districtCode", district.getB2cCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response != null) {
            JSONArray jarray = response.optJSONArray("data");
            if (jarray != null) {
                List<Store> list = new ArrayList<Store>();
                long updateTime = System.currentTimeMillis();
                for (int i = 0; i < jarray.length(); i++) {
                    list.add(new Store(district, jarray.optJSONObject(i), updateTime));
                }
                synchronized (sStores) {
                    sStores.put(district.getB2cCode(), list);
                }
                return new BasicNetResult(true, list);
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
