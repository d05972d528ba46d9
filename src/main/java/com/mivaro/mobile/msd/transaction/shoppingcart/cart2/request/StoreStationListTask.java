/*
 * Fetches the list of pickup stores for an order type and location through a GET to the store
 * service, and maps the reply into Cart2TickModel. The caller sets only orderType and
 * storeLocation through setStoreParams. The platform, app version, area id and POI id are read
 * from the application singleton each time the body is built, so they reflect state at request
 * time. A reply succeeds only when its "code" is "1".
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2TickModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取门店列表
 *
 */
public class StoreStationListTask extends SuningJsonTask {
    /**
     * Empty defaults mean a task run without setStoreParams still sends both keys, with empty
     * values.
     */
    private String storeLocation = "";
    private String orderType = "";

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    /**
     * The argument order is orderType first, then storeLocation, which is the reverse of the order
     * they are sent in.
     */
    public void setStoreParams(String orderType, String storeLocation) {
        this.orderType = orderType;
        this.storeLocation = storeLocation;
    }

    // 0 = GET
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // storeDomain must end with a separator, since the appended path has none.
        return new StringBuffer(UrlConfig.storeDomain).append(
                "cmwsmdm-web/storeInfo/queryStoreStationList.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("storeLocation", storeLocation));
        parameters.add(new BasicNameValuePair("orderType", orderType));
        parameters.add(new BasicNameValuePair("source", "android"));
        // These three values are looked up fresh on every call, so building the body twice can
        // send different ids if the location changed in between.
        parameters.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        parameters.add(new BasicNameValuePair("areaId", SuningApplication.getInstance().getPoiService().getAreaId()));
        parameters.add(new BasicNameValuePair("poiId", SuningApplication.getInstance().getPoiService().getPoiId()));
        return parameters;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        Cart2TickModel tickModel = null;
        try {
            // The model is mapped before the code check, so even a failed reply carries its parsed
            // content.
            tickModel = new GsonBuilder().create().fromJson(json.toString(), Cart2TickModel.class);
            if (json.has("code")) {
                // Only the text "1" counts as success, and a numeric 1 matches too through
                // optString.
                if ("1".equals(json.optString("code"))) {
                    return new BasicNetResult(true, tickModel);
                }
            }
        } catch (Exception e) {
            // Parse errors and a null json are logged and end in the failed result below.
            e.printStackTrace();
        }
        return new BasicNetResult(false, tickModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error returns a failure with no model.
        return new BasicNetResult(false);
    }
}
