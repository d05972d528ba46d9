package com.mivaro.service.ebuy.service.location.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Town;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the towns of one district from the server.
 */
public class TownTask extends SuningJsonTask {

    private District district;
    private String mVersion;

    public TownTask(District district) {
        this.district = district;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public String getUrl() {
        // With district code "123" and version "2", the path ends in "app/getAllTown_123_2.htm".
        return new StringBuffer(SuningUrl.IPSERVICE_SUNING_COM).append("app/getAllTown_")
                .append(district.getB2cCode()).append("_")
                .append(TextUtils.isEmpty(mVersion) ? "" : mVersion).append(".htm").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response != null) {
            JSONArray jarray = response.optJSONArray("data");
            if (jarray != null) {
                List<Town> list = new ArrayList<Town>();
                long updateTime = System.currentTimeMillis();
                for (int i = 0; i < jarray.length(); i++) {
                    list.add(new Town(district, jarray.optJSONObject(i), updateTime));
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
