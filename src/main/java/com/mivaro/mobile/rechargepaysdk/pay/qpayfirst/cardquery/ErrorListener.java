/*
 * Error handler used by signPay. It dismisses the shared progress dialog, then either logs a
 * NeedLogonError or shows a toast with the message NetErrorMessages builds for the error.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.NetErrorMessages;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;

class ErrorListener implements Response.ErrorListener {
  final CardOperations operations;

  final ResponseCallback callback;

  ErrorListener(CardOperations operations, ResponseCallback callback) {
    this.operations = operations;
    this.callback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    LogUtil2.Logger.log("mErrorListener");
    ProgressDialogHelper.getInstance().dismiss();

    if (error instanceof NeedLogonError) {
      LogUtil2.Logger.log(CardOperations.TAG, "NeedLogonError:"
          + error.getMessage());
    } else {
      ToastUtil2.show(NetErrorMessages.getErrorMessage(error));
    }
    // A NeedLogonError never reaches the callback, and with no callback there is no one to tell.
    // Otherwise the error is wrapped in a fresh CashierBean, so the caller receives it on the same
    // path as a success.
    if (callback == null || (error instanceof NeedLogonError)) {
      return;
    }
    CashierBean cashierBean = new CashierBean();
    cashierBean.setError(error);
    callback.onResult(cashierBean);
  }

}
