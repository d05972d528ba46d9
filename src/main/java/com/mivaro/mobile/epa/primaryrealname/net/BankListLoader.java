package com.mivaro.mobile.epa.primaryrealname.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Loads the banks that support a card type ("CREDIT_QUICKPAYMENT", "DEBIT_QUICKPAYMENT"); the
 * answer's responseData holds them grouped by initial letter.
 */
public class BankListLoader {

    public interface LoadCallback {
        void onSuccess(JSONObject bankResponseBody);

        void onFailure(String errorMsg);
    }

    private final Context context;

    public BankListLoader(Context context) {
        this.context = context;
    }

    public void load(String cardType, String businessType, final LoadCallback callback) {
        String url;
        try {
            JSONObject data = new JSONObject();
            data.put("cardType", cardType);
            data.put("businessType", businessType == null ? "" : businessType);
            url = Environment_Config.getInstance().fitsHttpsUrl + "bank/querySupportBankList.do?service=querySupportBankList&data="
                    + URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(data.toString()), "UTF-8");
        } catch (Exception e) {
            LogUtils.logException(e);
            callback.onFailure(e.getMessage());
            return;
        }
        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                JSONObject result = response == null ? null : response.result;
                if ("0000".equals(GetJsonAttributeUtil.getString(result, "responseCode"))) {
                    JSONObject body = GetJsonAttributeUtil.getJSONObject(result, "responseData");
                    callback.onSuccess(body == null ? new JSONObject() : body);
                } else {
                    callback.onFailure(GetJsonAttributeUtil.getString(result, "responseMsg"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
