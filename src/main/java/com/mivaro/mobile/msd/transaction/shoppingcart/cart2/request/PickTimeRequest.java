/*
 * Asks a store service for pickup time slots with a GET whose parameters all travel in the URL
 * path rather than the body. setParams stores the caller's values and reads poiCode and cityCode
 * from the application's POI service, and getUrl then joins them with underscores. Success is
 * signalled by resultCode "0", not the code "1" used by the other requests in this package, and
 * the whole reply maps onto Cart2FreshTickResponse.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2FreshTickResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PickTimeRequest extends SuningJsonTask {
    private String storeCode;
    private String pickDate;
    private String pickTimeType;
    private String cityCode;
    private String poiCode;

    public PickTimeRequest() {

    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseResponse((JSONObject) result);
    }

    /**
     * The first argument is stored as pickDate, which becomes the last URL segment; poiCode and
     * cityCode are captured now, so later POI changes don't reach this request.
     */
    public void setParams(String tmsNo, String storeCode, String pickTimeType) {
        this.pickDate = tmsNo;
        poiCode = SuningApplication.getInstance().getPoiService().getPoiCode();
        cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
        this.storeCode = storeCode;
        this.pickTimeType = pickTimeType;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        // Segments go in the order storeCode, pickTimeType, cityCode, poiCode, pickDate: with S1,
        // 2, 025, P9 and T7 the path ends in queryStorePickTime/S1_2_025_P9_T7.htm. Values are
        // appended as they are, and if setParams never ran each null field appends the text
        // "null".
        StringBuffer url = new StringBuffer(UrlConfig.STORE_PREFIX);
        url.append("cmwspds-web/store/cmmdty/queryStorePickTime/").append(storeCode).append("_").append(pickTimeType).append("_").append(cityCode).append("_").append
                (poiCode).append("_").append(pickDate).append(".htm");
        return url.toString();

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The body stays empty because every parameter is already in the path built by getUrl.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        return nvps;
    }

    public SuningNetResult parseResponse(JSONObject result) {
        SuningNetResult netResult;
        Cart2FreshTickResponse response = null;
        try {
            Gson gson = new GsonBuilder().create();
            response = gson.fromJson(result.toString(), Cart2FreshTickResponse.class);

            // A missing resultCode or any value other than "0" gives failure with the parsed model
            // attached; a numeric 0 also matches because optString converts it.
            if (result.has("resultCode") && "0".equals(result.optString("resultCode"))) {
                netResult = new BasicNetResult(true, response);
            } else {
                netResult = new BasicNetResult(false, response);
            }
        } catch (Exception e) {
            // On a mapping exception response is still null, so no model is attached.
            netResult = new BasicNetResult(false, response);
            e.printStackTrace();
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
