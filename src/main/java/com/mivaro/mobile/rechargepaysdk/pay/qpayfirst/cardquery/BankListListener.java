/*
 * Turns a bank-list response into flat pipe-joined strings and hands the result to the owning
 * BankListQuery's callback. handleResponse checks the response code. It then runs parseBankSection
 * once for the deposit section and once for the credit section, both writing into one shared map.
 * The callback receives either the bean with that map set as its response data, or null. The
 * parseFailed flag is the state the two section parses share: it is cleared before them and set by
 * either one on a JSON error.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.BankInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankListListener implements Response.Listener<CashierBean> {
  /**
   * Keys probed in each section, in array order. They are loaded once from the string-array
   * resource, so the order of this array, not the order in the JSON, sets the order of the output
   * strings.
   */
  private String[] bankName;

  private int length;

  private boolean parseFailed;

  final BankListQuery query;

  BankListListener(BankListQuery query) {
    this.query = query;
    bankName =
        CashierApplication.getInstance()
            .getResources()
            .getStringArray(R.array.paysdk_uppercase_letters);
    length = bankName.length;
  }

  @Override
  public void onResponse(CashierBean cashierBean) {
    handleResponse(cashierBean);
  }

  public void handleResponse(final CashierBean cashierBean) {
    if (cashierBean == null) {
      query.callback.onResult(null);
      return;
    }
    if ("0000".equals(cashierBean.getResponseCode())) {
      HashMap<String, String> map = new HashMap<String, String>();
      JSONObject jsonObject = cashierBean.getJsonObject();
      parseFailed = false;
      parseBankSection(map, jsonObject, "depositBank",
          "depositCardUrl", "depositDayLimt", "depositSingleLimit");
      parseBankSection(map, jsonObject, "creditBank",
          "creditCardUrl", "creditDayLimt", "creditSingleLimit");
      // If either section fails, the whole map is discarded, including the part the other section
      // filled.
      if (parseFailed) {
        query.callback.onResult(null);
        return;
      }

      cashierBean.setResponseData(map);
      query.callback.onResult(cashierBean);
    } else {
      LogUtil2.Logger.log(BankListQuery.TAG, "success false");
      query.callback.onResult(null);
    }
  }

  private void parseBankSection(final Map<String, String> map, final JSONObject jsonObject,
                                final String typeName, final String typeUrlName,
                                final String typedayLimite,
                                final String typeSingLimit) {
    String test = "bankList ";
    LogUtil2.Logger.log(test, typeName);

    // A missing section adds no keys to the map, and a section that is not a JSON object is
    // skipped the same way.
    if (!jsonObject.has(typeName)) {
      return;
    }
    try {
      if (jsonObject.get(typeName) instanceof JSONObject) {
        JSONObject depositBank = jsonObject.getJSONObject(typeName);
        StringBuffer bankEnumName = new StringBuffer();
        StringBuffer bankPicUrl = new StringBuffer();
        StringBuilder dayLimit = new StringBuilder();
        StringBuilder singleLimit = new StringBuilder();
        for (int index = 0; index < length; ++index) {
          if (depositBank.has(bankName[index])) {
            // Each matched key opens a group in all four strings, and each entry adds one field to
            // each. With key K mapping to one entry whose name, icon, day limit and single limit
            // are N, U, 5 and 1, the strings become K|N|, K|U|, K|5| and K|1|. A null field is
            // appended as null|.
            bankEnumName.append(bankName[index] + "|");
            bankPicUrl.append(bankName[index] + "|");
            dayLimit.append(bankName[index] + "|");
            singleLimit.append(bankName[index] + "|");
            JSONArray depositBankInfo =
                depositBank.getJSONArray(bankName[index]);
            for (int j = 0; j < depositBankInfo.length(); ++j) {
              BankInfo bankInfo =
                  JSON.parseObject(depositBankInfo.get(j).toString(),
                      BankInfo.class);
              bankEnumName.append(bankInfo.getBankRescName() + "|");
              bankPicUrl.append(bankInfo.getBankIconUrl() + "|");
              dayLimit.append(bankInfo.getDayLimit() + "|");
              singleLimit.append(bankInfo.getSingleLimit() + "|");
            }
          }
        }
        LogUtil2.Logger.log(BankListQuery.TAG, bankEnumName.toString());
        map.put(typeName, bankEnumName.toString());
        LogUtil2.Logger.log(BankListQuery.TAG, bankPicUrl.toString());
        map.put(typeUrlName, bankPicUrl.toString());
        map.put(typedayLimite, dayLimit.toString());
        map.put(typeSingLimit, singleLimit.toString());
      }
    } catch (JSONException e) {
      LogUtil2.Logger.log(BankListQuery.TAG, "json error");
      parseFailed = true;
    }
  }
}
