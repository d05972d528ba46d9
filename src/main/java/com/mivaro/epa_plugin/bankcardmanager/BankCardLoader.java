package com.mivaro.epa_plugin.bankcardmanager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.bankcardmanager.bean.BankCardInfoBean;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.Logger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's bank cards (the card manager's queryBankCardList) and hands them over as a
 * BankCardInfoBean; a failed request is handed over as a bean with the network's message and no
 * code.
 */
public class BankCardLoader extends BaseRequestListener {

    private ResultCallback<BankCardInfoBean> callback;

    public void setResultCallback(ResultCallback<BankCardInfoBean> callback) {
        this.callback = callback;
    }

    public void load() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", "queryBankCardList"));
        String url = appendQuery(ConfigNetwork.getInstance().bankCardManageUrl, "queryBankCardList.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                deliver(response.getJSONObjectData());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                JSONObject failed = new JSONObject();
                try {
                    failed.put("responseMsg", NetErrorHelper.getErrorMessage(error));
                } catch (JSONException e) {
                    Logger.logException(e);
                }
                deliver(failed);
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }

    private void deliver(JSONObject json) {
        BankCardInfoBean bean = new BankCardInfoBean();
        try {
            bean.setProperties(json);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        if (callback != null) {
            callback.onResult(bean);
        }
    }
}
