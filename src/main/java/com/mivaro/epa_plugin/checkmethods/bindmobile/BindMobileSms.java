/*
 * Requests and checks SMS codes for binding a mobile number. Each public method builds a JSON
 * object, encrypts it into a "data" query parameter on the safe-handler URL, and queues an
 * EpaJsonRequest, so the method returns at once and the outcome arrives later through the caller's
 * callback. A response counts as success only when its code is exactly "0000". The class keeps no
 * state between the two calls. When validation succeeds, the caller gets a small key/value JSON
 * string that carries psmsbmValidateId.
 */
package com.mivaro.epa_plugin.checkmethods.bindmobile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.DeviceParamsBuilder;
import com.mivaro.epa_plugin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机短信
 *
 */
public class BindMobileSms extends BaseRequestListener {
  
  /**
   * <p>
   * Description: 请求短信验证码
   * </p>
   * @param sceneId
   * @param callback
   */
  public void requestSmsCode(String sceneId, final SendSmsCallback callback) {
      // Stays empty if building or encrypting the JSON throws. The exception is only logged, and
      // the request still goes out with no data parameter.
      String bodyParameters = "";
      try {
          JSONObject json = new JSONObject();
          json.put("sceneId", sceneId);
          bodyParameters = "data=" + CryptoUtils.encrypt(json.toString());
      } catch (Exception e) {
          Logger.logException(e);
      }
      
      // The encrypted payload travels in the URL query string, and the service parameter selects
      // the send operation.
      String requestURL = ConfigNetwork.getInstance().safeUrl
              + "safeHandler.do?service=sendBindMobileSmsCode&" + bodyParameters;
      
      EpaJsonRequest request = new EpaJsonRequest(requestURL, new Response.Listener<ApiResponse>() {
          
          @Override
          public void onResponse(ApiResponse response) {
              handleSendResponse(response);
          }
          
          public void handleSendResponse(final ApiResponse response) {
              // Any other code, including a null one, goes to onFailure with the server's message.
              if ("0000".equals(response.getResponseCode())) {
                  callback.onSuccess(response);
              }else {
                  callback.onFailure(response.getResponseMsg());
              }
          }
      }, new Response.ErrorListener() {   
          @Override
          public void onErrorResponse(VolleyError volleyError) {
              // Transport-level errors are turned into a readable message by NetErrorHelper before
              // they reach the caller.
              callback.onFailure(NetErrorHelper.getErrorMessage(volleyError));
          }
      });

      // Queuing makes the call asynchronous: neither callback has fired by the time this method
      // returns.
      RequestQueueHolder.getRequestController().addToRequestQueue(request);
  }
  
  /**
   * <p>
   * Description: 验证短信验证码
   * </p>
   * @param sceneId
   * @param smsCode
   * @param callback
   */
  public void validateSmsCode(String sceneId, String smsCode, final ValidateSmsCallback callback) {
      String bodyParameters = "";
      try {
          JSONObject jsonBody = new JSONObject();
          jsonBody.put("sceneId", sceneId);
          jsonBody.put("smsCode", smsCode);
          // Only these two scene ids add the fixed code field and the device parameters; other
          // scenes send just sceneId and smsCode. A null sceneId throws here, and the catch below
          // logs it, leaving bodyParameters empty.
          if (sceneId.equals("FTIS-M-006") || sceneId.equals("FTIS-Y-006")) {
              jsonBody.put("code", "0010000");
              DeviceParamsBuilder.putDeviceParams(jsonBody);
          }
          bodyParameters = "data=" + CryptoUtils.encrypt(jsonBody.toString());
      } catch (Exception e) {
          Logger.logException(e);
      }

      String requestURL = ConfigNetwork.getInstance().safeUrl
              + "safeHandler.do?service=validateBindMobileSmsCode&" + bodyParameters;
      
      EpaJsonRequest request = new EpaJsonRequest(requestURL, new Response.Listener<ApiResponse>() {
          @Override
          public void onResponse(ApiResponse response) {
              handleValidateResponse(response);
          }
          
          public void handleValidateResponse(final ApiResponse response) {
              if ("0000".equals(response.getResponseCode())) {
                  try {
                      // Even with code "0000", a response whose data lacks psmsbmValidateId is
                      // reported through onFailure.
                      JSONObject jsonData = response.getJSONObjectData();
                      if (jsonData.has("psmsbmValidateId")) {
                          String psmsbmValidateId = jsonData.getString("psmsbmValidateId");
                          // Repacks the id as {"key":"psmsbmValidateId","value":"<id>"}, so the
                          // caller receives a key/value pair rather than the raw response.
                          JSONObject json = new JSONObject();
                          json.put("key","psmsbmValidateId");
                          json.put("value",  psmsbmValidateId);         
                          callback.onSuccess(json.toString());
                      } else {
                          callback.onFailure(response.getResponseMsg());
                      }
                  } catch (JSONException e) {
                      
                  }
              }else {
                  callback.onFailure(response.getResponseMsg());
              }
          }
      }, new Response.ErrorListener() {   
          @Override
          public void onErrorResponse(VolleyError volleyError) {
              callback.onFailure(NetErrorHelper.getErrorMessage(volleyError));
          }
      });
      
      RequestQueueHolder.getRequestController().addToRequestQueue(request);
  }

/**
 * Success hands back the whole ApiResponse; failure gives either the server message or a network
 * error message.
 */
public interface SendSmsCallback {
	public void onSuccess(ApiResponse apiResponse);
	public void onFailure(String message);
}

/**
 * Success delivers the key/value JSON string built in handleValidateResponse.
 */
public interface ValidateSmsCallback {
	public void onSuccess(String apiResponseStr);
	public void onFailure(String message);
}

  }
