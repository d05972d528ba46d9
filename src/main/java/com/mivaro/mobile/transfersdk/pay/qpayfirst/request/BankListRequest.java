/*
 * Asks the server which banks are available for a pay order and turns the reply into flat strings
 * for each card kind. queryBankList turns the order id into JSON, encrypts it into a single "data"
 * POST parameter and queues the request through VolleyRequestManager. Network errors go to the
 * inherited BaseErrorListener. responseListener checks the response code, flattens the depositBank
 * and creditBank groups into one map and hands the result to the callback. The listener calls that
 * callback with no null check, so setCallback must be called before a reply arrives.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.net.BaseErrorListener;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.VolleyRequestManager;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.DesCipherUtil;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.BankInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListRequest extends BaseErrorListener {
    static final String TAG = BankListRequest.class.getSimpleName();
    /**
     * The callback gets the NetResponse carrying the flattened map on success. It gets null on a
     * null reply, on a code other than "0000", or on a JSON error.
     */
    ResultCallback<NetResponse> callback;

    public void setCallback(ResultCallback<NetResponse> callback) {
        this.callback = callback;
    }

    public void queryBankList(String payOrderId) {
        StringBuffer url = new StringBuffer();
        url.append(EnvConfig.getInstance().sdkServiceUrl);
        url.append("card/queryTransBankList.do?");
        Map<String, String> params = new HashMap<String, String>();
        params.put("payOrderId", payOrderId);
        String strData = JSON.toJSONString(params);
        LogUtils2.debug(url.toString() + strData);
        Map<String, String> requestParams = new HashMap<String, String>();
        // Before encryption the body is just {"payOrderId":"..."}, and the encrypted text is the
        // only form field sent.
        requestParams.put("data", DesCipherUtil.encrypt(strData));
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url.toString(), requestParams,
                responseListener, this);
        VolleyRequestManager.getInstance().addRequest(request);
    }

    /**
     * One listener object is shared by every reply to this BankListRequest, so its fields persist
     * between replies.
     */
    private Response.Listener<NetResponse> responseListener = new Response.Listener<NetResponse>() {
        private String[] letters;
        private int letterCount;
        private boolean parseFailed;

        {
            // The letters are loaded once, when the listener is built as part of constructing
            // BankListRequest, so CashierApplication must already be available by then. The
            // array's order sets the order of the groups in the output strings.
            letters = CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_uppercase_letters);
            letterCount = letters.length;
        }

        @Override
        public void onResponse(NetResponse response) {
            if (response == null) {
                callback.onResult(null);
            } else if ("0000".equals(response.getResponseCode())) {
                Map<String, String> content = new HashMap<String, String>();
                JSONObject result = response.getJsonObject();
                // The flag is reset for each reply because it lives on the shared listener.
                // Otherwise a failure left over from an earlier reply would suppress this reply's
                // result.
                parseFailed = false;
                addBankList(content, result, "depositBank", "depositCardUrl");
                // On a JSON error, addBankList has already reported null to the callback. The
                // credit group is therefore skipped, and the response is not delivered a second
                // time.
                if (!parseFailed) {
                    addBankList(content, result, "creditBank", "creditCardUrl");
                }
                if (!parseFailed) {
                    // content holds at most four keys: depositBank, depositCardUrl, creditBank and
                    // creditCardUrl. A group that is missing from the reply, or is not a JSON
                    // object, adds no keys.
                    response.setResponseData(content);
                    callback.onResult(response);
                }
            } else {
                LogUtils2.debug(TAG, "success false");
                callback.onResult(null);
            }
        }

        /**
         * Flattens the banks grouped by initial letter into "|"-separated name and icon url lists.
         */
        private void addBankList(Map<String, String> content, JSONObject result, String bankList, String bankCardList) {
            LogUtils2.debug("bankList ", bankList);
            if (result.has(bankList)) {
                try {
                    if (result.get(bankList) instanceof JSONObject) {
                        JSONObject depositJson = result.getJSONObject(bankList);
                        StringBuffer bankname = new StringBuffer();
                        StringBuffer bankurl = new StringBuffer();
                        // The loop walks the resource letters, not the JSON keys, so keys that are
                        // not in the array are ignored. For example, with a group
                        // {"A":[{"bankRescName":"n1","bankIconUrl":"u1"},{"bankRescName":"n2","bankIconUrl":"u2"}]},
                        // the name string becomes "A|n1|n2|" and the url string becomes
                        // "A|u1|u2|". The two strings stay aligned position by position.
                        for (int i = 0; i < letterCount; i++) {
                            if (depositJson.has(letters[i])) {
                                bankname.append(letters[i] + "|");
                                bankurl.append(letters[i] + "|");
                                JSONArray array = depositJson.getJSONArray(letters[i]);
                                for (int j = 0; j < array.length(); j++) {
                                    BankInfo info = JSON.parseObject(array.get(j).toString(), BankInfo.class);
                                    bankname.append(info.getBankRescName() + "|");
                                    bankurl.append(info.getBankIconUrl() + "|");
                                }
                            }
                        }
                        LogUtils2.debug(TAG, bankname.toString());
                        content.put(bankList, bankname.toString());
                        LogUtils2.debug(TAG, bankurl.toString());
                        content.put(bankCardList, bankurl.toString());
                    }
                } catch (JSONException e) {
                    LogUtils2.debug(TAG, "json error");
                    // Setting the flag makes onResponse skip the remaining group and the success
                    // callback.
                    parseFailed = true;
                    callback.onResult(null);
                }
            }
        }
    };
}
