/*
 * Fetches the catalog tree for one category code and turns the JSON reply into a CatalogModel
 * result. The code must be set before the task runs, because getUrl builds it into the path; the
 * request body is empty. onNetResponse hands the JSON object to parseResult, and any network error
 * becomes a failed result.
 */
package com.mivaro.mobile.msd.commodity.category.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CatalogRequest extends SuningJsonTask {

    private String categoryCode;
    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject response = (JSONObject) result;
        return parseResult(response);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // Timeout in milliseconds, that is 15 seconds.
        return 15000;
    }
    @Override
    public String getUrl() {
        // The path ends with the category code, the app version name and the literal android,
        // joined by underscores and followed by .htm. If setCategoryCode was never called, the
        // code segment reads null.
        return new StringBuffer(UrlConfig.BASE_URL).append("cmwspds-web/catalog/getCatalogNew/")
                .append(categoryCode).append("_").append(SuningApplication.getInstance().getDeviceInfoService().versionName).append("_")
                .append("android")
                .append(".htm").toString();
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        return nvps;
    }

    public SuningNetResult parseResult(JSONObject response) {
        SuningNetResult netResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            CatalogModel model = gson.fromJson(response.toString(),CatalogModel.class);
            // Success needs a parsed model whose resultCode is exactly the string "0". Anything
            // else, including a null code, is a failure.
            if (model == null){
                netResult = new BasicNetResult(false);
            } else if (!"0".equals(model.getResultCode())){
                netResult = new BasicNetResult(false);
            }else {
                netResult = new BasicNetResult(true, model);
            }
        } catch (Exception e) {
            // A parse or mapping exception is printed and leaves netResult null, so the caller
            // gets null instead of a failed result.
            e.printStackTrace();
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return  new BasicNetResult(false);
    }
}
