/*
 * Looks up an address for a POI id from the getAddressByPoi path under the cmwsmdmUrl base.
 * setParams stores the POI id, and getRequestBody sends it with the fixed source tag "android" and
 * the app version name, read from the device info service when the body is built. parseResult maps
 * the whole reply onto QueryAdressModel. Unlike the other tasks, it returns only the data part on
 * success, while failures carry the whole model.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryAdressModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QueryAddressTask extends SuningJsonTask {

    private String poiId;
    private String source = "android";
    private String version;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(UrlConfig.cmwsmdmUrl);
        sb.append("cmwsmdm-web/address/getAddressByPoi.do");
        return sb.toString();
    }

    /**
     * 自定义超时时间
     */
    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    /**
     * Call before the body is built; the POI id is sent exactly as passed.
     */
    public void setParams(String poiId, String version) {
        this.poiId = poiId;
        this.version = version;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("poiId", poiId));
        list.add(new BasicNameValuePair("source", source));
        // The version sent is read from the device info service each time the body is built, not
        // taken from the value passed to setParams.
        String versionName = SuningApplication.getInstance().getDeviceInfoService().versionName;
        list.add(new BasicNameValuePair("version", versionName));
        return list;
    }

    /**
     * Success needs a non-null model, non-null data and a code of "1". Callers receive the data
     * object on success but the full QueryAdressModel, or null after a Gson exception, on failure,
     * so the payload type depends on the outcome.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {
        QueryAdressModel model = null;
        try {
            Gson gson = new GsonBuilder().create();
            model = gson.fromJson(jsonObject.toString(), QueryAdressModel.class);
            if(model != null && model.getData() != null && "1".equals(model.getCode())){
                return new BasicNetResult(true, model.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
