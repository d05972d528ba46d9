/*
 * Base for request listeners. It reports Volley errors as a toast and closes the shared progress
 * dialog. It also offers helpers that turn key/value maps into query strings. buildDataString
 * produces the raw "k=v&k=v" text, and encodeData and encodeSignedData pass that text through RSA
 * encryption or signing and then URL-encode the result.
 */
package com.mivaro.epa_plugin.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.RsaEncryptUtil;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public abstract class BaseRequestListener implements Response.ErrorListener {

    /**
     * Cancels the queued requests registered under this listener as their tag.
     */
    public void cancelRequests() {
        RequestQueueHolder.getRequestController().cancelPendingRequests(this);
    }

    /**
     * Shows a message for the network error and dismisses the progress dialog.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(NetErrorHelper.getErrorMessage(error));
        ProgressHelper.getInstance().dismissProgress();
    }

    /**
     * Appends the delimiter and the URL-encoded pairs. For example, "/pay", "?" and [a=1, b=x y]
     * give "/pay?a=1&b=x+y". The caller chooses "?" or "&" depending on whether the URL already
     * has a query.
     */
    protected String appendQuery(String originalUrl, String delemiter, List<NameValuePair> headers) {
        StringBuffer sb = new StringBuffer(originalUrl);
        sb.append(delemiter);
        sb.append(URLEncodedUtils.format(headers, "UTF-8"));

        Logger.log(sb.toString());

        return sb.toString();
    }

    /**
     * Returns an empty string if building, encrypting or encoding throws, so callers must treat ""
     * as failure.
     */
    protected String encodeData(Map<String, String> map) {
        String encodedStr = "";

        try {
            String dataStr = buildDataString(map);
            String encryptedData = RsaEncryptUtil.encryptByRsa(dataStr);
            encodedStr = URLEncoder.encode(encryptedData, "UTF-8");

        } catch (Exception e) {
            Logger.log(e);
            encodedStr = "";
        }

        return encodedStr;
    }

    /**
     * Signs the raw data string rather than encrypting it. Like encodeData, it yields "" on any
     * exception.
     */
    protected String encodeSignedData(Map<String, String> map) {
        String encodedStr = "";

        try {
            String dataStr = buildDataString(map);
            Logger.log("url", dataStr);
            encodedStr = URLEncoder.encode(CryptoUtils.sign(dataStr), "UTF-8");

        } catch (Exception e) {
            Logger.log(e);
            encodedStr = "";
        }

        return encodedStr;

    }

    /**
     * Joins entries in the map's iteration order without escaping, with "&" only between entries.
     * For example, {a=1, b=2} becomes "a=1&b=2", and a null or empty map gives "".
     */
    protected String buildDataString(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                sb.append(entry.getKey()).append("=").append(entry.getValue());
                if (it.hasNext()) {
                    sb.append("&");
                }
            }
        }

        String dataStr = sb.toString();
        Logger.log("dataStr = " + dataStr);
        return dataStr;
    }
}
