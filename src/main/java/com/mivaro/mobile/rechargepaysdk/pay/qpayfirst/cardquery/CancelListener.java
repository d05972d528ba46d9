/*
 * Receives the reply to CardOperations.cancelContract and passes the bean on to handleResponse;
 * the CardOperations reference is kept, but no callback is read here.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery;

import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;

class CancelListener implements Response.Listener<CashierBean> {
  final CardOperations operations;

  CancelListener(CardOperations operations) {
    this.operations = operations;
  }

  @Override
  public void onResponse(CashierBean cashierBean) {
    handleResponse(cashierBean);
  }

  public void handleResponse(final CashierBean cashierBean) {

  }
}
