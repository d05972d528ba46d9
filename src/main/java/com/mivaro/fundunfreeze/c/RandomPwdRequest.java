/*
 * Fetches the logged-in user's details while registering a fresh random key with the server. The
 * constructor generates the key. execute builds a GET URL whose data parameter is that key in
 * JSON, RSA-encrypted and URL-encoded. On reply, handleResponse copies account number, mobile
 * number and user name into FundSessionState, and stores the key in AppInfo only when the response
 * code is "0000". CryptoUtils then uses that stored key to encrypt the bodies of the other
 * requests. The callback receives code and message for every reply that parses.
 */
package com.mivaro.fundunfreeze.c;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.fundunfreeze.b.FundNetworkRequest;
import com.mivaro.fundunfreeze.common.session.FundSessionState;
import com.mivaro.fundunfreeze.d.AppInfo;
import com.mivaro.fundunfreeze.d.BaseRequest;
import com.mivaro.fundunfreeze.model.FundResponse;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RandomPwdRequest extends BaseRequest {
    public interface RandomPwdCallback {
        void FundUnfreezeRandomPwdSuccessCB(String respCode, String respMsg);

        void FundUnfreezeRandomPwdFailCB(String errMsg);
    }

    private RandomPwdCallback callback;
    /**
     * Generated once per instance, so calling execute twice on the same object registers the same
     * key again.
     */
    public String randomPwd;

    public RandomPwdRequest(RandomPwdCallback callback) {
        randomPwd = EpaEncrypt.createRandomPass();
        this.callback = callback;
    }

    /**
     * Reports transport failures through FundUnfreezeRandomPwdFailCB; nothing happens when no
     * callback was given.
     */
    private void handleError(VolleyError err) {
        if (callback != null) {
            callback.FundUnfreezeRandomPwdFailCB(VolleyErrorHelper.getMessage(err));
        }
    }

    /**
     * A null bean or result updates nothing and calls no callback. The session fields are
     * overwritten before the code is checked, so they take the reply's values even when the code
     * is not "0000".
     */
    private void handleResponse(NetworkBean bean) {
        if (bean == null || bean.result == null) {
            return;
        }
        FundResponse response = new FundResponse(bean.result);
        FundSessionState.accountNo = response.accountNo;
        FundSessionState.mobileNo = response.mobileNo;
        FundSessionState.userName = response.userName;
        String respMsg = bean.result.optString("responseMsg");
        String respCode = response.responseCode;
        // For any other code AppInfo keeps its previous key, which is null if no earlier call
        // stored one.
        if ("0000".equals(respCode)) {
            AppInfo.setRandomPwd(randomPwd);
        }
        if (callback != null) {
            callback.FundUnfreezeRandomPwdSuccessCB(respCode, respMsg);
        }
    }

    /**
     * 获取随机秘钥接口
     */
    private String fetchResponse() {
        String postData = "";

        try {
            String reqUrl = "lui/queryLoginUserInfo.do?";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("service", "queryLoginUserInfo"));

            String data = "";
            Map<String, Object> params_map = new HashMap<String, Object>();
            params_map.put("randomPwd", randomPwd);
            JSONObject jsonStr = new JSONObject(params_map);
            // Encrypts the JSON {"randomPwd": key} with the server public key, passing the isPrd
            // flag from Environment_Config.
            data = RSAEncrypt.encryptByFTISPublicKey(jsonStr.toString(), Environment_Config.getInstance().isPrd);

            // URL-encoded because the RSA output is placed in the query string; the CryptoUtils
            // output in the other requests is added without this step.
            params.add(new BasicNameValuePair("data", URLEncoder.encode(data, "UTF-8")));
            postData = buildUrl(Environment_Config.getInstance().ftisUrl, reqUrl, params);
        } catch (Exception e) {
            LogUtils.logException(e);
            postData = "";
        }
        return postData;
    }

    public void execute() {
        try {
            // fetchResponse runs inline here and its result is used as the GET URL with no null
            // check.
            FundNetworkRequest req = new FundNetworkRequest(Request.Method.GET, fetchResponse(), null, new Response.Listener<NetworkBean>() {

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
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(req, this);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
