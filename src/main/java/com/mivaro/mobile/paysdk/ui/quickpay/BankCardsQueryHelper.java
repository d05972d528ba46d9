/*
 * Asks the server which banks a payment order supports and turns the reply into flat strings for
 * the UI. queryBankCards puts the order id and type into JSON, encrypts it as the data value of
 * the query URL, and queues the request through Volley with BankListResponseListener as its reply
 * handler. That listener reads the banks letter by letter and passes a map, or null on any
 * failure, to the listener given to setListener. A second listener turns SMS replies into a
 * QuickPaySmsBean for smsListener.
 */
package com.mivaro.mobile.paysdk.ui.quickpay;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.CashierApplication;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.config.EnvConfig;
import com.mivaro.mobile.paysdk.core.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.core.net.NetDataHelper;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.core.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.model.quickpay.BankInfo;
import com.mivaro.mobile.paysdk.model.quickpay.QuickPaySmsBean;
import com.mivaro.mobile.paysdk.util.PbeCrypto;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardsQueryHelper extends NetDataHelper {
    static final String TAG = BankCardsQueryHelper.class.getSimpleName();

    /**
     * Gets the reply holding the bank map, or null on failure. It must be set before a reply
     * arrives, because the handler calls it without a null check.
     */
    NetDataListener<CashierBean> bankListListener;
    /**
     * Gets SMS replies. While it is null, those replies are dropped once the progress dialog is
     * closed.
     */
    NetDataListener<CashierBean> smsListener;

    public void setListener(NetDataListener<CashierBean> listener) {
        bankListListener = listener;
    }

    /**
     * retailOrderId is sent under the key orderType. The call returns at once, and the result
     * arrives later on bankListResponseListener.
     */
    public void queryBankCards(String orderId, String retailOrderId) {

        StringBuffer str4Source = new StringBuffer();
        str4Source.append(EnvConfig.getInstance().sdkServiceUrl);
        str4Source.append("card/queryBankCards.do?");

        Map<String, String> map = new HashMap<String, String>();
        map.put("payOrderId", orderId);
        map.put("orderType", retailOrderId);
        String jsonStr = JSON.toJSONString(map);
        // Both ids travel as one encrypted JSON string, sent as the value of the single data query
        // parameter.
        str4Source.append("data=" + PbeCrypto.encrypt(jsonStr));
        Logger.debug(str4Source.toString());
        CashierBeanRequest stringRequest = new CashierBeanRequest(str4Source.toString(),
                bankListResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueue(stringRequest);
    }

    private Response.Listener<CashierBean> smsResponseListener = new SmsResponseListener(this);

    /**
     * Static nested class that holds an explicit owner reference and reads the owner's smsListener
     * only when a reply arrives.
     */
    private static class SmsResponseListener implements Response.Listener<CashierBean> {
        private final BankCardsQueryHelper owner;

        public SmsResponseListener(BankCardsQueryHelper owner) {
            this.owner = owner;
        }

        @Override
        public void onResponse(CashierBean response) {
            handleSmsResponse(response);
        }

        public void handleSmsResponse(CashierBean response) {
            // The dialog is dismissed first, so it closes even when the reply is null or no
            // listener is set.
            ProgressDialogManager.getInstance().dismiss();
            if (owner.smsListener != null && response != null) {
                if (response.isSuccess()) {
                    JSONObject object = response.getJsonObject();
                    // A missing or unparsable data object leaves the response's data unchanged,
                    // but the listener still gets the response.
                    if (object.has("data")) {
                        try {
                            response.setData(new QuickPaySmsBean(object.getJSONObject("data")));
                        } catch (JSONException e) {
                            Logger.error(e);
                        }
                    }
                    owner.smsListener.onUpdate(response);
                } else {
                    // A failed reply only shows its message as a toast, and smsListener is not
                    // called.
                    ToastUtils.showToast(response.getMessage());
                }
            }
        }
    }

    private Response.Listener<CashierBean> bankListResponseListener = new BankListResponseListener(this);

    private static class BankListResponseListener implements Response.Listener<CashierBean> {
        private final BankCardsQueryHelper owner;
        /**
         * Uppercase letters from resources, read once. Their order fixes the order in which bank
         * groups are scanned and written out.
         */
        private String[] bankLetters;
        private int letterCount;
        /**
         * Replaced with a new list each time a reply contains creditBank.
         */
        private List<BankInfo> creditBanks;
        private List<BankInfo> depositBanks;

        public BankListResponseListener(BankCardsQueryHelper owner) {
            this.owner = owner;
            bankLetters = CashierApplication.getInstance().getResources()
                    .getStringArray(R.array.sdk_uppercase_letters);
            letterCount = bankLetters.length;
        }

        @Override
        public void onResponse(CashierBean response) {
            handleBankListResponse(response);
        }

        public void handleBankListResponse(CashierBean response) {

            if (response.isSuccess()) {
                JSONObject object = response.getJsonObject();
                // Collects the creditBank, creditCardUrl, depositBank and depositCardUrl strings.
                // A key is left out when its section is missing from data.
                Map<String, String> map = new HashMap<String, String>();
                try {
                    if (!object.has("data")) {
                        Logger.debug(TAG, "data error");
                        // A successful reply without a data object is also reported as null.
                        owner.bankListListener.onUpdate(null);
                        return;
                    }
                    JSONObject data = object.getJSONObject("data");
                    // Each buffer is a pipe-separated list in which a letter comes before its
                    // banks. For example, letter A with banks X and Y gives "A|X|Y|" for names and
                    // "A|urlX|urlY|" for icon URLs.
                    StringBuffer creditBuffer = new StringBuffer();
                    StringBuffer creditCardBuffer = new StringBuffer();
                    if (data.has("creditBank")) {
                        creditBanks = new ArrayList<BankInfo>();
                        // creditBank is parsed only when it is a JSON object. Otherwise the
                        // creditBank key is not added, but creditCardUrl is still set to an empty
                        // string from the unfilled buffer.
                        if (data.get("creditBank") instanceof JSONObject) {
                            JSONObject creditBank = data.getJSONObject("creditBank");
                            // Letters missing from the object are skipped, and keys not in the
                            // letter array are never read.
                            for (int i = 0; i < letterCount; i++) {
                                if (creditBank.has(bankLetters[i])) {
                                    creditBuffer.append(bankLetters[i] + "|");
                                    creditCardBuffer.append(bankLetters[i] + "|");
                                    JSONArray array = creditBank.getJSONArray(bankLetters[i]);
                                    for (int j = 0; j < array.length(); j++) {
                                        BankInfo info = new BankInfo(array.getJSONObject(j));
                                        creditBanks.add(info);
                                        creditBuffer.append(info.geteBankName() + "|");
                                        creditCardBuffer.append(info.getBankIconUrl() + "|");
                                    }
                                }
                            }
                            Logger.debug(TAG, creditBuffer.toString());
                            map.put("creditBank", creditBuffer.toString());
                            Logger.debug(TAG, creditCardBuffer.toString());
                        }
                        map.put("creditCardUrl", creditCardBuffer.toString());
                    }
                    if (data.has("depositBank")) {
                        depositBanks = new ArrayList<BankInfo>();
                        // Unlike creditBank, depositBank is read directly as an object, so a value
                        // of any other type throws JSONException and the whole reply is reported
                        // as null.
                        JSONObject depositBank = data.getJSONObject("depositBank");
                        StringBuffer depositBuffer = new StringBuffer();
                        StringBuffer depositCardBuffer = new StringBuffer();
                        for (int i = 0; i < letterCount; i++) {
                            if (depositBank.has(bankLetters[i])) {
                                depositBuffer.append(bankLetters[i] + "|");
                                depositCardBuffer.append(bankLetters[i] + "|");
                                JSONArray array = depositBank.getJSONArray(bankLetters[i]);
                                for (int j = 0; j < array.length(); j++) {
                                    BankInfo info = new BankInfo(array.getJSONObject(j));
                                    depositBanks.add(info);
                                    depositBuffer.append(info.geteBankName() + "|");
                                    depositCardBuffer.append(info.getBankIconUrl() + "|");
                                }
                            }
                        }
                        Logger.debug(TAG, depositBuffer.toString());
                        map.put("depositBank", depositBuffer.toString());
                        Logger.debug(TAG, depositCardBuffer.toString());
                        map.put("depositCardUrl", depositCardBuffer.toString());
                    }
                } catch (JSONException e) {
                    // Any parse error throws away everything gathered so far and reports null, so
                    // a partial bank list is never passed on.
                    Logger.debug(TAG, "json error");
                    owner.bankListListener.onUpdate(null);
                    return;
                }
                // The map replaces the response's data, so the listener reads the map from the
                // same CashierBean it receives.
                response.setData(map);
                owner.bankListListener.onUpdate(response);
            } else {
                // When the success flag is false, null is passed instead of the response, so the
                // listener never sees the server's message.
                Logger.debug(TAG, "success false");
                owner.bankListListener.onUpdate(null);
            }
        }
    }
}
