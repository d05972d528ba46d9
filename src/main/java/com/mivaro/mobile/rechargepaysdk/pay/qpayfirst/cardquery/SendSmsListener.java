/*
 * Handles the SMS-send reply for CardOperations. The whole response JSON is re-parsed with
 * fastjson into a CashierSendSms, set as the bean's response data, and passed to smsCallback. When
 * no SMS callback is set, the reply is dropped.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CashierSendSms;

class SendSmsListener implements Response.Listener<CashierBean> {
  final CardOperations operations;

  SendSmsListener(CardOperations operations) {
    this.operations = operations;
  }

  @Override
  public void onResponse(CashierBean cashierBean) {
    handleResponse(cashierBean);
  }

  public void handleResponse(final CashierBean cashierBean) {
    if (operations.smsCallback != null) {
      String splitedString = cashierBean.getJsonObject().toString();
      cashierBean.setResponseData(JSON.parseObject(splitedString,
          CashierSendSms.class));
      operations.smsCallback.onResult(cashierBean);
    }
  }

}
