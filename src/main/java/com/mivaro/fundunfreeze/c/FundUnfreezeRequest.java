/*
 * Sends the fund-unfreeze call to the server. execute asks fetchResponse for a URL whose query
 * holds the service name and an encrypted JSON body with the three validation ids and the unfreeze
 * type, then queues a POST through the shared Volley controller. The body is encrypted by
 * CryptoUtils with the random key kept in AppInfo, so that key has to be set before execute runs.
 * Replies go through handleResponse, which hands only the response code to the callback; network
 * errors and local encryption errors both reach onFailure through handleError.
 */
package com.mivaro.fundunfreeze.c;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.fundunfreeze.b.FundNetworkRequest;
import com.mivaro.fundunfreeze.d.BaseRequest;
import com.mivaro.fundunfreeze.d.CryptoUtils;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FundUnfreezeRequest extends BaseRequest {
    /**
     * onSuccess fires for any reply that parses, with whatever responseCode the server sent (or ""
     * if absent), so callers must check the code themselves.
     */
    public interface UnfreezeCallback {
        void onSuccess(String responseCode);

        void onFailure(String errMsg);
    }

    private Context context;

    private UnfreezeCallback listener;
    private String idNoValidateId = "";
    private String ocrIdInfoValidateId = "";
    private String smsValidateId = "";

    private String unFreeType;

    public FundUnfreezeRequest(Context context, UnfreezeCallback listener, String idNoValidateId, String ocrIdInfoValidateId, String smsValidateId, String unFreeType) {
        this.listener = listener;
        this.context = context;
        this.idNoValidateId = idNoValidateId;
        this.ocrIdInfoValidateId = ocrIdInfoValidateId;
        this.smsValidateId = smsValidateId;
        this.unFreeType = unFreeType;
    }

    /**
     * Turns the error into a message with VolleyErrorHelper. Local failures are wrapped in a
     * VolleyError so they take this same path; with no listener, the error is dropped.
     */
    private void handleError(VolleyError err) {
        if (listener != null) {
            listener.onFailure(VolleyErrorHelper.getMessage(err));
        }
    }

    /**
     * If the bean or its result is null, neither callback fires. An exception thrown inside the
     * listener is caught and logged here rather than reaching Volley.
     */
    private void handleResponse(NetworkBean bean) {
        try {
            if (bean == null || bean.result == null) {
                return;
            }
            String responseCode = bean.result.optString("responseCode");
            if (listener != null) {
                listener.onSuccess(responseCode);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 资金解冻接口
     */
    private String fetchResponse() {
        // Returns null only after the caller has already been told of a body failure; otherwise it
        // returns the built URL, or "" if building it threw.
        String postData = "";
        try {
            String reqUrl = "safe/safeHandler.do?";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("service", "unfreeUFund"));

            String data = "";
            // If building or encrypting the body fails, the caller is notified and no request is
            // sent.
            try {
                JSONObject postBody = new JSONObject();
                // The org.json put removes the key when the value is null, so a null id is left
                // out of the body rather than sent as null.
                postBody.put("idNoValidateId", idNoValidateId);
                postBody.put("unFreeType", unFreeType);
                postBody.put("ocrIdInfoValidateId", ocrIdInfoValidateId);
                postBody.put("unFreeSmsValidateId", smsValidateId);
                data = CryptoUtils.encrypt(postBody.toString());
                params.add(new BasicNameValuePair("data", data));
            } catch (Exception e) {
                LogUtils.logException(e);
                handleError(new VolleyError(e));
                return null;
            }
            // Joins the configured ftisUrl base, the path and the parameter pairs; the encrypted
            // body travels in this URL.
            postData = buildUrl(Environment_Config.getInstance().ftisUrl, reqUrl, params);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return postData;
    }

    public void execute() {
        try {
            String url = fetchResponse();
            // A null here means handleError has already run, so returning avoids a second failure
            // callback and a request with no URL.
            if (url == null) {
                return;
            }
            FundNetworkRequest req = new FundNetworkRequest(Request.Method.POST, url, null, new Response.Listener<NetworkBean>() {

                @Override
                public void onResponse(NetworkBean response) {
                    handleResponse(response);
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    handleError(error);
                }
            });
            // The request runs asynchronously without caching; its outcome arrives later through
            // the two listeners above.
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(req, this);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
