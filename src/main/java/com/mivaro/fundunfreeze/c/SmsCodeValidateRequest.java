/*
 * Checks an SMS code with the server and hands the caller the validation id it returns. execute
 * builds a POST URL for the validateBindMobileSmsCode service whose data parameter is the fixed
 * scene id plus the code, encrypted by CryptoUtils. handleResponse reads the response code, the id
 * from psmsbmValidateId and the response message, and passes all three to onResult. Transport
 * errors and local encryption errors go to onFailure.
 */
package com.mivaro.fundunfreeze.c;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.fundunfreeze.b.FundNetworkRequest;
import com.mivaro.fundunfreeze.d.BaseRequest;
import com.mivaro.fundunfreeze.d.CryptoUtils;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SmsCodeValidateRequest extends BaseRequest {
	/**
	 * onResult fires for every reply that parses, including error codes, so callers decide success
	 * from respCode; the id is "" when the server omits it.
	 */
	public interface SmsValidateCallback {
		public void onResult(String respCode, String smsValidateId, String errMsg);

		public void onFailure(String errMsg);
	}

	private SmsValidateCallback	callback	= null;
	/**
	 * Fixed scene id sent with every request from this class.
	 */
	private String				sceneId		= "FTIS-M-017";
	private String				smsCode		= "";

	public SmsCodeValidateRequest(String mobile, String smsCode, SmsValidateCallback callback) {
		this.smsCode = smsCode;
		this.callback = callback;
	}

	private void handleError(VolleyError err) {
		if (callback != null) {
			callback.onFailure(VolleyErrorHelper.getMessage(err));
		}
	}

	/**
	 * A null bean or result triggers no callback; exceptions thrown by the callback are caught and
	 * logged.
	 */
	private void handleResponse(NetworkBean bean) {
		try {
			if (bean == null || bean.result == null) {
				return;
			}
			// optString yields "" for missing keys, so none of the three values passed on is null.
			String smsValidateId = bean.result.optString("psmsbmValidateId");
			String respCode = bean.result.optString("responseCode");
			String errMsg = bean.result.optString("responseMsg");
			if (callback != null) {
				callback.onResult(respCode, smsValidateId, errMsg);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * build request url
	 */
	private String fetchResponse() {
		String postData = "";
		try {
			String reqUrl = "safe/safeHandler.do?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("service", "validateBindMobileSmsCode"));

			String data = "";
			// Encryption uses AppInfo's random key, so RandomPwdRequest must have succeeded first.
			// If this step fails, the caller is notified and no request is sent.
			try {
				JSONObject postBody = new JSONObject();
				postBody.put("sceneId", sceneId);
				postBody.put("smsCode", smsCode);
				data = CryptoUtils.encrypt(postBody.toString());
				params.add(new BasicNameValuePair("data", data));
			} catch (Exception e) {
				LogUtils.logException(e);
				handleError(new VolleyError(e));
				// Null tells execute the failure has already been reported, so it sends nothing.
				return null;
			}
			postData = buildUrl(Environment_Config.getInstance().ftisUrl, reqUrl, params);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return postData;
	}

	public void execute() {
		try {
			String url = fetchResponse();
			// Skips the request when fetchResponse has already reported an encryption failure.
			if (url == null) {
				return;
			}
			FundNetworkRequest req = new FundNetworkRequest(Request.Method.POST, url, null, new Response.Listener<NetworkBean>() {

				@Override
				public void onResponse(NetworkBean response) {
					handleResponse(response);
				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					handleError(error);
				}
			});
			VolleyRequestController.getInstance().addToRequestQueueWithoutCache(req, this);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
