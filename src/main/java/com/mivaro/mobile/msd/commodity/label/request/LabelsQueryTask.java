/*
 * Batch form of the single label query: one GET request carries the labels of several commodities,
 * and the reply is parsed into a list of LabelBean. getUrl turns every LabelParames entry into a
 * JSON object with a fixed channel, collects the objects in a JSON array, URL-encodes it and sends
 * it as the params query value. A missing supplier code is replaced by a fixed ten-digit default.
 * parseResponse uses a TypeToken so Gson builds a typed list, and any failure gives an
 * unsuccessful result.
 */
package com.mivaro.mobile.msd.commodity.label.request;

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
import com.mivaro.service.ebuy.config.SuningUrl;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LabelsQueryTask extends SuningJsonArrayTask {

    /**
     * May be null or empty, and getUrl then sends an empty params value.
     */
    private ArrayList<LabelParames> labelParams;

    public LabelsQueryTask(ArrayList<LabelParames> labelParams) {
        this.labelParams = labelParams;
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
        StringBuilder sb = new StringBuilder(SuningUrl.PCSS_LABELSUNING_CN).append("pcss-web/label/poplabels.do?");

        String params = "";

        JSONArray objectArray = new JSONArray();
        // With no entries the array is never encoded, so the URL ends with "params=".
        if (null != labelParams && labelParams.size() > 0) {
            try {
                for (LabelParames labelBean : labelParams) {
                    JSONObject object = new JSONObject();
                    object.put("cmmdtyCode", labelBean.getCmmdtyCode());
                    // TextUtils.isEmpty covers both null and "", so either case gets the default
                    // supplier code.
                    object.put("supplierCode", TextUtils.isEmpty(labelBean.getSupplierCode()) ? "0000000000" : labelBean.getSupplierCode());
                    object.put("channel", "SNXD");
                    object.put("labelScene", labelBean.getLabelScene());
                    objectArray.put(object);
                }
                // Encoding happens once for the whole array, and a failure on any entry leaves
                // params empty, so no partial list is sent.
                params = URLEncoder.encode(objectArray.toString(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sb.append("params=").append(params);
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        JSONArray response = (JSONArray) json;
        return parseResponse(response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseResponse(JSONArray response) {
        BasicNetResult result;
        try {
            Gson gson = new GsonBuilder().create();
            // The anonymous subclass keeps the generic type List<LabelBean> at runtime; without it
            // Gson would build plain maps instead of LabelBean items.
            Type listType = new TypeToken<List<LabelBean>>() {
            }.getType();
            List<LabelBean> labelBeanList = gson.fromJson(response.toString(), listType);
            result = new BasicNetResult(true, labelBeanList);
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }
}
