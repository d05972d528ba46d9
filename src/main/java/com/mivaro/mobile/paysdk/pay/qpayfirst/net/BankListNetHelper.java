/*
 * Requests a bank list from the server and reshapes the JSON reply for a NetDataListener.
 * sendBankListRequest builds a JSON body, encrypts it and posts it through Volley. The reply then
 * arrives in bankListListener. For a "0000" reply, the listener builds two maps: pipe-delimited
 * strings for the deposit and credit bank lists, and BankInfo lists for the two recommended lists.
 * setBankList must be called before a reply arrives, since the listener calls mBankList without a
 * check. A parseFailed flag is shared by the four parsing calls of one reply, so the listener is
 * notified only once per reply, either with the filled bean or with null.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.net;

import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataHelper;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListNetHelper extends NetDataHelper {
    static final String TAG = BankListNetHelper.class.getSimpleName();
    NetDataListener<CashierBean> mBankList;
    private Response.Listener<CashierBean> bankListListener = new Response.Listener<CashierBean>() {
        // Group keys read from a resource array. Their order sets the order in which groups are
        // read from every bank object.
        private String[] letters;
        private int lettersLength;
        // Reset at the start of each successful reply. Set by the first JSON error so later errors
        // and the final update do not notify again.
        private boolean parseFailed;

        {
            // Runs when the helper is constructed, so CashierApplication must already have an
            // instance by then.
            Resources mResources = CashierApplication.getInstance().getResources();
            letters = mResources.getStringArray(R.array.paysdk_uppercase_letters);
            lettersLength = letters.length;
        } 

        @Override
        public void onResponse(CashierBean response) {
            if (null == response) {
                mBankList.onUpdate(null);
            } else {
                // Only the code "0000" counts as success. Any other code, or a null response, is
                // reported as null.
                if ("0000".equals(response.getResponseCode())) {
                    parseFailed = false;
                    HashMap<String, String> responseData = new HashMap<String, String>();
                    JSONObject res = response.getJsonObject();
                    // Each call stores four strings under the names passed in. For example, the
                    // deposit call stores "depositBank", "depositCardUrl", "depositDayLimt" and
                    // "depositSingleLimit".
                    onBankResponse(responseData, res, "depositBank", "depositCardUrl", "depositDayLimt", "depositSingleLimit");
                    onBankResponse(responseData, res, "creditBank", "creditCardUrl", "creditDayLimt", "creditSingleLimit");
                    response.setResponseData(responseData);
                    HashMap<String, Object> recommendResponseData = new HashMap<String, Object>();
                    // Stores an ArrayList of BankInfo under "creditLimit" and "depositLimit" when
                    // those keys hold objects.
                    onRecommondBankResponse(recommendResponseData, res, "creditLimit");
                    onRecommondBankResponse(recommendResponseData, res, "depositLimit");
                    response.setData(recommendResponseData);
                    // On a parse failure the listener has already received null, so the partly
                    // filled response is not delivered.
                    if (!parseFailed) {
                        mBankList.onUpdate(response);
                    }
                } else {
                    LogUtils.d(TAG, "success false");
                    mBankList.onUpdate(null);
                }
            }
        }

        private void onRecommondBankResponse(Map<String, Object> responseData, JSONObject res, String key) {
            // A missing key, or a value that is not a JSON object, adds nothing, and the map
            // simply lacks that key.
            if (res.has(key)) {
                try {
                    Object resData = res.get(key);
                    if (resData instanceof JSONObject) {
                        JSONObject resDepositBank = res.getJSONObject(key);
                        ArrayList<BankInfo> bankInfos = new ArrayList<BankInfo>();
                        // Flattens the letter groups into one list in letter order. Letters
                        // missing from the object are skipped and add no entries.
                        for (int i = 0; i < lettersLength; i++) {
                            if (resDepositBank.has(letters[i])) {
                                JSONArray array = resDepositBank.getJSONArray(letters[i]);
                                for (int j = 0; j < array.length(); j++) {
                                    Object bankInfoJSON = array.get(j);
                                    // Each array element is turned back into text and parsed with
                                    // fastjson. Only JSONException is caught below.
                                    BankInfo bankInfo = JSON.parseObject(
                                            bankInfoJSON.toString(), BankInfo.class);
                                    bankInfos.add(bankInfo);
                                }
                            }
                        }
                        responseData.put(key, bankInfos);
                    }
                } catch (JSONException e) {
                    LogUtils.d(TAG, "json error");
                    if (!parseFailed) {
                        parseFailed = true;
                        mBankList.onUpdate(null);
                    }
                }
            }
        }

        private void onBankResponse(Map<String, String> responseData, JSONObject res, String bankType,
                                    String bankIcon, String bankDayLimt, String bankSingleLimit) {
            LogUtils.d("bankList ", bankType);
            if (res.has(bankType)) {
                try {
                    Object resData = res.get(bankType);
                    if (resData instanceof JSONObject) {
                        JSONObject resDepositBank = res.getJSONObject(bankType);

                        // Layout traced: if group A holds banks X and Y and group C holds Z, the
                        // names become "A|X|Y|C|Z|". The four strings share this layout, so the
                        // same position refers to the same bank in each. A null field is appended
                        // as "null".
                        StringBuffer bankBuffer = new StringBuffer();
                        StringBuffer bankIconUrlBuffer = new StringBuffer();
                        StringBuilder bankDayLimtBuffer = new StringBuilder();
                        StringBuilder bankSingleLimitBuffer = new StringBuilder();
                        for (int i = 0; i < lettersLength; i++) {
                            if (resDepositBank.has(letters[i])) {
                                bankBuffer.append(letters[i] + "|");
                                bankIconUrlBuffer.append(letters[i] + "|");
                                bankDayLimtBuffer.append(letters[i] + "|");
                                bankSingleLimitBuffer.append(letters[i] + "|");
                                JSONArray array = resDepositBank.getJSONArray(letters[i]);
                                for (int j = 0; j < array.length(); j++) {
                                    Object bankInfoJSON = array.get(j);
                                    BankInfo bankInfo = JSON.parseObject(
                                            bankInfoJSON.toString(), BankInfo.class);
                                    bankBuffer.append(bankInfo.getBankRescName()).append("|");
                                    bankIconUrlBuffer.append(bankInfo.getBankIconUrl()).append("|");
                                    bankDayLimtBuffer.append(bankInfo.getDayLimit()).append("|");
                                    bankSingleLimitBuffer.append(bankInfo.getSingleLimit())
                                            .append("|");
                                }
                            }
                        }
                        LogUtils.d(TAG, bankBuffer.toString());
                        // Written only when the whole object parsed without a JSONException.
                        responseData.put(bankType, bankBuffer.toString());
                        LogUtils.d(TAG, bankIconUrlBuffer.toString());
                        responseData.put(bankIcon, bankIconUrlBuffer.toString());
                        responseData.put(bankDayLimt, bankDayLimtBuffer.toString());
                        responseData.put(bankSingleLimit, bankSingleLimitBuffer.toString());
                    }
                } catch (JSONException e) {
                    LogUtils.d(TAG, "json error");
                    if (!parseFailed) {
                        parseFailed = true;
                        mBankList.onUpdate(null);
                    }
                }
            }
        }
    };

    public void setBankList(NetDataListener<CashierBean> mBankList) {
        this.mBankList = mBankList;
    }

    /**
     * The order ids array is serialized by fastjson as a JSON array under "merchantOrderIds".
     */
    public void sendBankListRequest(String payOrderId, String orderType, String[] ordersold) {
        StringBuffer url = new StringBuffer();
        url.append(PayConfig.getInstance().baseUrl).append("card/queryBankList.do?");
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("payOrderId", payOrderId);
        data.put("orderType", orderType);
        data.put("merchantOrderIds", ordersold);
        String body = JSON.toJSONString(data);
        LogUtils.d(url.toString() + body);
        Map<String, String> params = new HashMap<String, String>();
        // The whole JSON body is encrypted with SdkEncrypt.pbeLocalEncrypt and sent as the single
        // form field "data".
        String ascii = SdkEncrypt.pbeLocalEncrypt(body);
        params.put("data", ascii);
        CashierBeanRequest req = new CashierBeanRequest(Request.Method.POST,
                url.toString(), params, bankListListener, BankListNetHelper.this);
        // The request is queued and runs asynchronously. Results come back only through
        // bankListListener and the helper's error handling.
        VolleyRequestController.getInstance().addToRequestQueue(req);
    }
    
}
