/*
 * Confirms a cart2 delivery address. setParams takes a SaveAdressParam plus the city id and app
 * version, and stamps the current POI id and area id onto that param. getRequestBody sends the
 * whole param as one Gson JSON string under data, together with the city id, the tag "android" and
 * the app version, to the confirmAddress path under the appUrl base. parseResult maps the full
 * reply onto SaveAdressModel and decides success by the code field. This task does not override
 * getTimeoutMs, so it uses the base task's timeout rather than the 15000 the other tasks here
 * return.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveAdressModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveAdressParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SaveAddressTask extends SuningJsonTask {

    private SaveAdressParam addressParam;
    private String cityId;
    private String app = "android";
    private String appVersion;

    public SaveAddressTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {

        StringBuffer sb = new StringBuffer(UrlConfig.appUrl);
        sb.append("app/cart2/private/confirmAddress.do");
        return sb.toString();
    }

    /**
     * The caller's param object is modified in place: its POI id and area id are overwritten with
     * the POI service's current values, so any values the caller set there are replaced. A null
     * addressParam throws NullPointerException here.
     */
    public void setParams(SaveAdressParam addressParam, String cityId, String appVersion) {
        this.addressParam = addressParam;
        this.cityId = cityId;
        this.appVersion = appVersion;
        this.addressParam.setPoiId(SuningApplication.getInstance().getPoiService().getPoiId());
        this.addressParam.setAreaId(SuningApplication.getInstance().getPoiService().getAreaId());
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // The param is serialized when the body is built, so changes made to it after setParams
        // are still sent.
        list.add(new BasicNameValuePair("data", new Gson().toJson(addressParam)));
        list.add(new BasicNameValuePair("cityId", cityId));
        list.add(new BasicNameValuePair("app", app));
        list.add(new BasicNameValuePair("appVersion", appVersion));
        return list;
    }

    /**
     * A code of "1" yields success with the model. Any other or missing code yields failure with
     * the same model, and a Gson exception leaves the model null.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {

        SaveAdressModel model = null;

        try {
            Gson gson = new GsonBuilder().create();
            model = gson.fromJson(jsonObject.toString(), SaveAdressModel.class);
            if(jsonObject.has("code")){
                String code = jsonObject.optString("code");
                if("1".equals(code)){
                    return new BasicNetResult(true, model);
                }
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
