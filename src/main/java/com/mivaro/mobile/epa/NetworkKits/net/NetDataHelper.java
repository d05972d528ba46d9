package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Base of the request helpers: it is the error listener of their requests and builds their urls.
 * cancelPendingRequests cancels only the requests tagged with this helper.
 */
public class NetDataHelper implements ErrorListener {
    private static final String TAG = NetDataHelper.class.getSimpleName();

    public void cancelPendingRequests() {
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }

    /**
     * Closes the progress and tells the user what went wrong.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        LogUtils.d(TAG, "onErrorResponse: " + volleyError);
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
    }

    /**
     * "k1=v1&k2=v2" in the map's order, values not encoded; "" for null.
     */
    protected String builderParam(Map<String, String> data) {
        StringBuilder dataStr = new StringBuilder();
        if (data != null) {
            Iterator<Map.Entry<String, String>> it = data.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> item = it.next();
                dataStr.append(item.getKey()).append("=").append(item.getValue());
                if (it.hasNext()) {
                    dataStr.append("&");
                }
            }
        }
        return dataStr.toString();
    }

    /**
     * baseUrl + paramsUrl + the url-encoded pairs, e.g. ".../phonepad/" + "a/b.do?" + "service=x".
     */
    protected String builderUrl(String baseUrl, String paramsUrl, List<NameValuePair> data) {
        StringBuilder url = new StringBuilder(baseUrl);
        url.append(paramsUrl);
        url.append(URLEncodedUtils.format(data, "UTF-8"));
        LogUtils.d(TAG, url.toString());
        return url.toString();
    }
}
