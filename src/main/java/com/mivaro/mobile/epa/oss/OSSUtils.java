package com.mivaro.mobile.epa.oss;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkUploadRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads pictures to the wallet's object storage. One request takes the business type, the
 * file names and the contents (a name each: bytes, or text); the answer gives, for each name, the
 * id under which the storage keeps it.
 */
public class OSSUtils {

    public interface IOSSSuccess {
        void success(Map<String, String> result);
    }

    public interface IFail {
        void fail(String errMsg);
    }

    private static OSSUtils instance;

    public static synchronized OSSUtils getInstance() {
        if (instance == null) {
            instance = new OSSUtils();
        }
        return instance;
    }

    public void getAndUpload(String businessType, List<String> fileNames, Map<String, ?> contents,
                             final IOSSSuccess success, final IFail fail) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("businessType", businessType == null ? "" : businessType);
        StringBuilder names = new StringBuilder();
        if (fileNames != null) {
            for (String name : fileNames) {
                names.append(names.length() > 0 ? "," : "").append(name);
            }
        }
        params.put("fileNames", names.toString());
        if (contents != null) {
            for (Map.Entry<String, ?> entry : contents.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        String url = Environment_Config.getInstance().fitsHttpsUrl + "oss/upload.do?service=ossUpload";
        NetworkUploadRequest request = new NetworkUploadRequest(url, params, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                JSONObject result = response == null ? null : response.result;
                if ("0000".equals(GetJsonAttributeUtil.getString(result, "responseCode"))) {
                    Map<String, String> ids = new HashMap<>();
                    JSONObject data = GetJsonAttributeUtil.getJSONObject(result, "responseData");
                    if (data != null) {
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            ids.put(key, data.optString(key));
                        }
                    }
                    if (success != null) {
                        success.success(ids);
                    }
                } else if (fail != null) {
                    fail.fail(GetJsonAttributeUtil.getString(result, "responseMsg"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (fail != null) {
                    fail.fail(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
