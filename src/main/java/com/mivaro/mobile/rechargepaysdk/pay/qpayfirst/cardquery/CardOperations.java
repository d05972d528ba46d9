/*
 * Issues the card steps of a pay flow as POST requests: a card check, an SMS send, a sign-and-pay
 * and a contract cancel. Each method builds a JSON object from its arguments and encodes it with
 * DataCodec into one form field named data. It then appends its own path to the configured base
 * URL and queues the request tagged with this object. Replies go to one listener per kind, each
 * created with this object, which reads the matching callback field when the reply arrives. Each
 * callback setter should therefore run before the request it serves.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.BaseErrorListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.VolleyRequestController2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.DataCodec;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.AmountUtils;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CardOperations extends BaseErrorListener {
  /**
   * SignPayListener reads this on success, and signPay also captures its value at send time for
   * the error path.
   */
  ResponseCallback<CashierBean> signPayCallback;

  static final String TAG = CardOperations.class.getSimpleName();

  ResponseCallback<CashierBean> smsCallback;

  ResponseCallback<CashierBean> cardCheckCallback;

  /**
   * Listeners are made once per CardOperations and shared by every request of their kind.
   */
  private Response.Listener<CashierBean> cardCheckListener = new CardCheckListener(this);

  private Response.Listener<CashierBean> sendSmsListener = new SendSmsListener(this);

  private Response.Listener<CashierBean> signPayListener = new SignPayListener(this);

  private Response.Listener<CashierBean> cancelListener = new CancelListener(this);

  /**
   * 回调
   */
  public void setCardCheckCallback(ResponseCallback<CashierBean> callback) {
    this.cardCheckCallback = callback;
  }

  /**
   * 回调
   */
  public void setSmsCallback(ResponseCallback<CashierBean> callback) {
    this.smsCallback = callback;
  }

  /**
   * 回调
   */
  public void setSignPayCallback(ResponseCallback<CashierBean> callback) {
    this.signPayCallback = callback;
  }

  /**
   * 卡检测
   */
  public void checkCard(Bundle bundle) {
    // Bundle strings are read through AmountUtils.getString with "" as the fallback argument.
    Map<String, Object> pram = new HashMap<String, Object>();
    pram.put("payOrderId", AmountUtils.getString(bundle, "payOrderId", ""));
    pram.put("cardNo", AmountUtils.getString(bundle, "cardNo", ""));
    pram.put("orderType", AmountUtils.getString(bundle, "orderType", ""));
    String json = JSON.toJSONString(pram);
    Map<String, String> params = new HashMap<String, String>();
    params.put("data", DataCodec.encode(json));

    StringBuffer baseUrl = new StringBuffer(PayConfig.getInstance().baseUrl);
    baseUrl.append("recharge/cardCheck.do");

    // Errors from this request go to the BaseErrorListener handling this class inherits, not to
    // cardCheckCallback.
    CashierRequest request =
        new CashierRequest(Request.Method.POST, baseUrl.toString(), params, cardCheckListener, this);

    VolleyRequestController2.getInstance().addRequestWithTag(request, this);
  }

  /**
   * 发送短信
   */
  public void sendSms(Bundle bundle) {
    Map<String, Object> pram = new HashMap<String, Object>();
    pram.put("smsType", AmountUtils.getString(bundle, "smsType", ""));
    pram.put("payOrderId", AmountUtils.getString(bundle, "payOrderId", ""));
    pram.put("orderType", AmountUtils.getString(bundle, "orderType", ""));
    // Android's getParcelableArrayList gives null when payMode is absent, and that null is put in
    // the map as is.
    pram.put("payMode", bundle.getParcelableArrayList("payMode"));
    // Card details go in a nested bankCardInfo object, so the server sees them under that key
    // rather than at the top level.
    Map<String, String> map = new HashMap<String, String>();
    map.put("bankName", AmountUtils.getString(bundle, "bankName", ""));
    map.put("certNo", AmountUtils.getString(bundle, "certNo", ""));
    map.put("cardType", AmountUtils.getString(bundle, "cardType", ""));
    map.put("cvv", AmountUtils.getString(bundle, "cvv", ""));
    map.put("expYear", AmountUtils.getString(bundle, "expYear", ""));
    map.put("expMonth", AmountUtils.getString(bundle, "expMonth", ""));
    map.put("mobileNo", AmountUtils.getString(bundle, "mobileNo", ""));
    map.put("cardHolderName", AmountUtils.getString(bundle, "cardHolderName", ""));
    map.put("cardNo", AmountUtils.getString(bundle, "cardNo", ""));
    pram.put("bankCardInfo", map);
    String jsonv =
        JSON.toJSONString(pram);

    Map<String, String> params = new HashMap<String, String>();
    params.put("data", DataCodec.encode(jsonv));

    StringBuffer baseUrl = new StringBuffer(PayConfig.getInstance().baseUrl);
    baseUrl.append("recharge/sendSms.do");
    CashierRequest request = new CashierRequest(Request.Method.POST, baseUrl.toString(), params,
        sendSmsListener,
        this);

    VolleyRequestController2.getInstance().addRequestWithTag(request, this);
  }

  /**
   * 签约支付
   *
   * @param bundle
   */
  public void signPay(Bundle bundle) {
    Map<String, Object> pram = new HashMap<String, Object>();
    pram.put("payOrderId", AmountUtils.getString(bundle, "payOrderId", ""));
    // merchantOrderIds is a string array taken straight from the bundle; it is null when the key
    // is absent.
    pram.put("merchantOrderIds",
        bundle.getStringArray("merchantOrderIds"));
    pram.put("orderType", AmountUtils.getString(bundle, "orderType", ""));
    pram.put("payMode", bundle.getParcelableArrayList("payMode"));
    Map<String, String> map = new HashMap<String, String>();
    map.put("smsType", AmountUtils.getString(bundle, "smsType", ""));
    map.put("smsCode", AmountUtils.getString(bundle, "smsCode", ""));
    map.put("smsSessionId", AmountUtils.getString(bundle, "smsSessionId", ""));
    map.put("paySerialNum", AmountUtils.getString(bundle, "paySerialNum", ""));
    // SMS verification data is nested under smsInfo, kept apart from the order fields.
    pram.put("smsInfo", map);
    String json = JSON.toJSONString(pram);
    Map<String, String> params = new HashMap<String, String>();
    params.put("data", DataCodec.encode(json));

    StringBuffer baseUrl = new StringBuffer(PayConfig.getInstance().baseUrl);
    baseUrl.append("recharge/signPay.do");

    // Unlike the other methods, errors here go to an ErrorListener built around signPayCallback as
    // it is at this moment. Setting a new callback later changes where successes go, but not where
    // this request's errors go.
    CashierRequest request = new CashierRequest(Request.Method.POST, baseUrl.toString(), params,
        signPayListener, createErrorListener(signPayCallback));

    VolleyRequestController2.getInstance().addRequestWithTag(request, this);
  }
  
  /**
   * 解约
   * 
   * @param payOrderId
   */
  public void cancelContract(String payOrderId) {
	    Map<String, Object> pram = new HashMap<String, Object>();
	    pram.put("payOrderId", payOrderId);
	    String json = JSON.toJSONString(pram);
	    LogUtil2.Logger.log( json);
	    
	    // This request uses a list of name-value pairs and the CashierRequest constructor without
	    // an explicit method, unlike the map-based POSTs above.
	    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    String temp = DataCodec.encode(json);
	    params.add(new BasicNameValuePair("data", temp));

	    StringBuffer baseUrl = new StringBuffer(PayConfig.getInstance().baseUrl);
	    baseUrl.append("user/cancelContract.do");
	    
	    // Replies go to CancelListener, which reads no callback, and errors go to the inherited
	    // BaseErrorListener handling.
	    CashierRequest request = new CashierRequest(baseUrl.toString(), params,
	        cancelListener, this);
	    
	    VolleyRequestController2.getInstance().addRequestWithTag(request, this);
  }

  /**
   * Each call makes a new ErrorListener bound to this object and to the callback passed in, which
   * may be null.
   */
  private Response.ErrorListener createErrorListener(
      ResponseCallback<CashierBean> callback) {
    return new ErrorListener(this, callback);
  }

}
