/*
 * Handles the sign-and-pay reply for CardOperations by handing signPayCallback the bean with a
 * small string map as its response data; nothing happens when that callback is unset.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery;

import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SignPayListener implements Response.Listener<CashierBean> {
  final CardOperations operations;

  SignPayListener(CardOperations operations) {
    this.operations = operations;
  }

  @Override
  public void onResponse(CashierBean cashierBean) {
    handleResponse(cashierBean);
  }

  public void handleResponse(final CashierBean cashierBean) {
    if (operations.signPayCallback != null) {

      JSONObject jsonObject = cashierBean.getJsonObject();
      Map<String, String> map = new HashMap<String, String>();

      // Only payOrderId and completeUserInfoSwitch are copied, each only if present, so the map
      // may hold zero, one or two keys.
      if (jsonObject.has("payOrderId")) {
        map.put("payOrderId", JsonUtil.getString(jsonObject, "payOrderId"));
      }

      if (jsonObject.has("completeUserInfoSwitch")) {
        map.put("completeUserInfoSwitch", JsonUtil.getString(jsonObject, "completeUserInfoSwitch"));
      }

      cashierBean.setResponseData(map);
      operations.signPayCallback.onResult(cashierBean);
    }
  }
}
