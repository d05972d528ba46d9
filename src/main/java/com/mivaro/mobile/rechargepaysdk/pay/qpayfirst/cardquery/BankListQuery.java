/*
 * Sends the bank-list query for an order and routes the reply to a callback the caller sets.
 * queryBankList posts to the base URL plus card/queryBankList.do? with one form field, data. That
 * field holds the DataCodec encoding of a JSON object of payOrderId and orderType. Successes go to
 * a BankListListener and errors go to this object's BaseErrorListener handling.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.BaseErrorListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.VolleyRequestController2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.DataCodec;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;

import java.util.HashMap;
import java.util.Map;

public class BankListQuery extends BaseErrorListener {

  /**
   * BankListListener reads this at response time without a null check, so setCallback must run
   * before a reply arrives.
   */
  ResponseCallback<CashierBean> callback;

  static final String TAG = BankListQuery.class.getSimpleName();

  /**
   * One listener per query object, reused by every queryBankList call on it.
   */
  private Response.Listener<CashierBean> listener = new BankListListener(this);

  /**
   * 回调
   */
  public void setCallback(ResponseCallback<CashierBean> callback) {
    this.callback = callback;
  }

  /**
   * 结算中心查询银行卡
   * 
   * @param orderCode 订单号
   */
  public void queryBankList(String orderCode, String orderType) {

    StringBuffer baseUrl = new StringBuffer();
    baseUrl.append(PayConfig.getInstance().baseUrl);
    baseUrl.append("card/queryBankList.do?");

    Map<String, String> pram = new HashMap<String, String>();
    pram.put("payOrderId", orderCode);
    pram.put("orderType", orderType);

    String json = JSON.toJSONString(pram);
    
    LogUtil2.Logger.log(baseUrl.toString() + json);

    Map<String, String> params = new HashMap<String, String>();
    params.put("data", DataCodec.encode(json));

    CashierRequest request = new CashierRequest(Request.Method.POST, baseUrl.toString(), params,
        listener, this);
    VolleyRequestController2.getInstance().addRequest(request);
  }



}
