/*
 * Fetches labels for several commodities in one request to the poplabels endpoint and turns the
 * JSON array reply into a list of LabelBean. The constructor stores the parameter list, and getUrl
 * serializes it into a URL-encoded JSON array passed as the params query argument. The Object
 * overload of onNetResponse casts the reply to JSONArray and delegates to the typed overload,
 * which parses it with Gson. Both parse failures and network errors yield an unsuccessful
 * BasicNetResult with no data.
 */
package com.mivaro.mobile.msd.commodity.label.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelParames;
import com.mivaro.mobile.msd.common.config.UrlConfig;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LabelListTask extends SuningJsonArrayTask {
    /**
     * Items to send, one JSON object each; a null or empty list produces an empty params value.
     */
    private ArrayList<LabelParames> paramList;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // A reply that is not a JSONArray throws ClassCastException here, before any parsing.
        return onNetResponse((JSONArray) response);
    }

    public LabelListTask(ArrayList<LabelParames> paramList) {
        this.paramList = paramList;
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
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.PCSS_URL)
                .append("pcss-web/label/poplabels.do?");
        String params = "";
        JSONArray jsonArray = new JSONArray();
        // Example: one item with cmmdtyCode "1", supplierCode "2" and labelScene "3" becomes an
        // array holding one object with those three values plus channel "SNXD".
        if (paramList != null && paramList.size() > 0) {
            try {
                JSONObject jsonObject;
                for (LabelParames param : paramList) {
                    jsonObject = new JSONObject();
                    jsonObject.put("cmmdtyCode", param.getCmmdtyCode());
                    // an empty supplier code is sent as the all-zero default
                    jsonObject.put("supplierCode", TextUtils.isEmpty(param.getSupplierCode()) ? "0000000000" : param.getSupplierCode());
                    jsonObject.put("channel", "SNXD");
                    jsonObject.put("labelScene", param.getLabelScene());
                    jsonArray.put(jsonObject);
                }
                // Encoding runs once, after every item is added; any exception leaves params
                // empty, so the URL ends with "params=" and nothing after it.
                params = URLEncoder.encode(jsonArray.toString(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        urlBuilder.append("params=").append(params);
        return urlBuilder.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList();
    }

    public SuningNetResult onNetResponse(JSONArray array) {
        BasicNetResult result;
        try {
            Gson gson = new GsonBuilder().create();
            // The anonymous TypeToken keeps the generic element type, so Gson builds LabelBean
            // elements instead of generic maps.
            Type type = new TypeToken<List<LabelBean>>() {
            }.getType();
            // The org.json array is turned back into text because Gson parses the string form.
            List<LabelBean> labels = (List) gson.fromJson(array.toString(), type);
            result = new BasicNetResult(true, labels);
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error details are not passed on; the caller only sees failure.
        return new BasicNetResult(false);
    }
}
