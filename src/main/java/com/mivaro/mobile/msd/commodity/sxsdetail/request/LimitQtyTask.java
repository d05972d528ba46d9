/*
 * Asks whether purchases of a commodity at a store are limited. It sends the commodity code, store
 * code, a fixed app name and the app version as request parameters to a fixed URL. setParams
 * stores the three values that getRequestBody later sends. parseResult accepts only code "1" with
 * a "data" object, which Gson maps onto LimitedQtyInfo and returns as the success data. Every
 * other reply, including a null one, gives a plain failed result, and network errors give code
 * 2001 with an empty message.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.LimitedQtyInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取商品是否限购
 */
public class LimitQtyTask extends SuningJsonTask {
    private String cmmdtyCode;
    private String storeCode;
    private String appVersion;

    public LimitQtyTask() {
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {

         /*商品详情页限购*/
        return new StringBuffer(UrlConfig.APP_BASE_URL)
                .append("app/fourthPage/queryActLimitQty.do").toString();


    }

    /**
     * The third argument is stored as appVersion and is sent under that name.
     */
    public void setParams(String cmmdtyCode, String storeCode, String estimateVersion) {
        this.cmmdtyCode = cmmdtyCode;
        this.storeCode = storeCode;
        this.appVersion = estimateVersion;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // All four pairs are always sent. Unset fields are passed through as null values.
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("cmmdtyCode", cmmdtyCode));
        requestBody.add(new BasicNameValuePair("storeCode", storeCode));
        requestBody.add(new BasicNameValuePair("app", "Android"));
        requestBody.add(new BasicNameValuePair("appVersion", appVersion));
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        return parseResult(result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(2001, "");
    }

    public SuningNetResult parseResult(JSONObject result) {
        BasicNetResult basicNetResult = null;
        // Every branch assigns a result, so this method never returns null. A null response leads
        // to a failed result rather than an exception.
        if (result != null) {
            String code = result.optString("code");
            if ("1".equals(code)) {
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    // Only the Gson mapping is wrapped, so a data object that does not fit
                    // LimitedQtyInfo gives a failed result and a log line.
                    try {
                        Gson gson = new GsonBuilder().create();
                        LimitedQtyInfo limitedQtyInfo = gson.fromJson(data.toString(), LimitedQtyInfo.class);
                        basicNetResult = new BasicNetResult(true,limitedQtyInfo);
                    } catch (Exception e) {
                        SuningLog.e("LimitQtyTask onNetResponse", e.getMessage());
                        basicNetResult = new BasicNetResult(false);
                    }
                } else {
                    basicNetResult = new BasicNetResult(false);
                }
            } else {
                basicNetResult = new BasicNetResult(false);
            }
        } else {
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }
}
