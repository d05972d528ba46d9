/*
 * Queries the purchase-limit data for one product in one store. The URL is fixed and carries no
 * parameters; instead the product code, the store code, a fixed "Android" marker and the app
 * version from setParams go in the request body. A response with code "1" and a data object is
 * mapped by Gson into LimitedQtyInfo and returned as the payload. Bad responses give a plain
 * failure, and network errors give code 2001.
 */
package com.mivaro.mobile.msd.commodity.detail.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.detail.model.LimitedQtyInfo;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询限购时间和数量
 *
 */
public class LimitedQtyTask extends SuningJsonTask {

    private String cmmdtyCode;
    private String storeCode;
    private String appVersion;

    public void setParams(String cmmdtyCode, String storeCode, String appVersion) {
        this.cmmdtyCode = cmmdtyCode;
        this.storeCode = storeCode;
        this.appVersion = appVersion;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The values are read when the body is built, so setParams must be called first; any field
        // that was never set is passed as null.
        params.add(new BasicNameValuePair("cmmdtyCode", cmmdtyCode));
        params.add(new BasicNameValuePair("storeCode", storeCode));
        params.add(new BasicNameValuePair("app", "Android"));
        params.add(new BasicNameValuePair("appVersion", appVersion));
        return params;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(UrlConfig.ACTIVITY_BASE_URL);
        buffer.append("app/fourthPage/queryActLimitQty.do");
        return buffer.toString();
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        SuningNetResult netResult;

        try {
            // The null check makes a missing response fail softly, and only the exact code string
            // "1" counts as success.
            if (jsonObject != null && "1".equals(jsonObject.optString("code"))) {
                JSONObject dataObj = jsonObject.optJSONObject("data");
                if (dataObj != null) {
                    // Gson reads from the data object's string form, so the field names in
                    // LimitedQtyInfo must match its keys.
                    LimitedQtyInfo limitedQtyInfo = new GsonBuilder().create()
                            .fromJson(dataObj.toString(), LimitedQtyInfo.class);
                    netResult = new BasicNetResult(true, limitedQtyInfo);
                } else {
                    netResult = new BasicNetResult(false);
                }
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse failures give a plain failure, while network errors give code 2001 with an
            // empty message, so the two cases can be told apart.
            netResult = new BasicNetResult(false);
        }

        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(2001, "");
    }

}
