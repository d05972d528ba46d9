package com.mivaro.mobile.paysdk.pay.qpayfirst.net;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.Observable;
import com.mivaro.mobile.paysdk.pay.common.net.Observer;
import com.mivaro.mobile.paysdk.pay.common.net.model.BaseBean;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.SignInfoResponse;

import java.util.HashMap;

/**
 * Quick pay's requests: what a card number tells (cardBinCheck), the SMS code for signing a card,
 * paying with the signed card, and cancelling the signing when the user leaves.
 */
public class QPayNetHelper extends SdkNetDataHelperBuilder<Object> {

    private static final int CARD_BIN = 1;
    private static final int SIGN_SMS = 2;
    private static final int SIGN_PAY = 3;
    private static final int CANCEL_CONTRACT = 4;

    private NetDataListener<CashierBean> quickPayPaymentSms;
    private final Observable<BaseBean<SignInfoResponse>> signInfoObservable = new Observable<BaseBean<SignInfoResponse>>();
    private NetDataListener<CashierBean> quickPayPayment;

    @Override
    protected String getUrl(int tag) {
        String base = PayConfig.getInstance().payServerUrl;
        switch (tag) {
            case CARD_BIN:
                return base + "card/cardBinCheck.do";
            case SIGN_SMS:
                return base + "card/sendSignCardSms.do";
            case SIGN_PAY:
                return base + "pays/signQuickPays.do";
            default:
                return base + "user/cancelContract.do";
        }
    }

    public void setQuickPayPaymentSms(NetDataListener<CashierBean> listener) {
        quickPayPaymentSms = listener;
    }

    /**
     * The same SMS answer for the card form, as the signing service's result.
     */
    public void setQuickPayPaymentSms(Observer<BaseBean<SignInfoResponse>> observer) {
        signInfoObservable.addObserver(observer);
    }

    public void setQuickPayPayment(NetDataListener<CashierBean> listener) {
        quickPayPayment = listener;
    }

    public void sendCardBinCheckRequest(Bundle params, NetDataListener<CashierBean> listener) {
        sendRaw(params, CARD_BIN, listener, CardBinCheck.class);
    }

    /**
     * Asks for the SMS code that signs the card the bundle describes (card, holder, phone,
     * payModeBean ...).
     */
    public void sendQuickPayPaymentSmsRequest(Bundle params) {
        sendRaw(params, SIGN_SMS, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                if (quickPayPaymentSms != null) {
                    quickPayPaymentSms.onUpdate(bean);
                }
                BaseBean<SignInfoResponse> result = new BaseBean<SignInfoResponse>();
                if (bean != null) {
                    result.setResultCode(bean.getResponseCode());
                    result.setResultDesc(bean.getResponseMsg());
                    if (bean.getJsonObject() != null) {
                        result.setData(JSON.parseObject(bean.getJsonObject().toString(), SignInfoResponse.class));
                    }
                }
                signInfoObservable.notifyObservers(result);
            }
        }, CashierSendSms.class);
    }

    /**
     * Pays with the card just signed, with its SMS code; the answer's data is a map (payOrderId,
     * canBindEppUser, activityIdentify ...).
     */
    public void sendQuickPayPaymentRequest(Bundle params) {
        sendRaw(params, SIGN_PAY, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                if (bean != null && bean.getJsonObject() != null) {
                    bean.setResponseData(JSON.parseObject(bean.getJsonObject().toString(), HashMap.class));
                } else if (bean != null) {
                    bean.setResponseData(new HashMap<String, Object>());
                }
                if (quickPayPayment != null) {
                    quickPayPayment.onUpdate(bean);
                }
            }
        }, null);
    }

    public void sendCancelContractRequest(String payOrderId) {
        Bundle params = new Bundle();
        params.putString("payOrderId", payOrderId);
        sendRaw(params, CANCEL_CONTRACT, null, null);
    }

    /**
     * A failed request reaches the listener as a bean with its error set.
     */
    @SuppressWarnings("unchecked")
    private void sendRaw(Bundle params, int tag, final NetDataListener<CashierBean> listener, Class responseClass) {
        sendNetRequestWithErrorListener(params, tag, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                QPayNetHelper.this.onErrorResponse(error);
                if (listener != null) {
                    CashierBean failed = new CashierBean();
                    failed.setError(error);
                    listener.onUpdate(failed);
                }
            }
        }, responseClass);
    }
}
