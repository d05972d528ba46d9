/*
 * Builds the quick-payment requests (card BIN check, signing SMS, signing submit and the
 * signable-bank query) as GET requests on the shared Volley queue. Each request puts a service
 * name and a CryptoUtils-encrypted JSON payload into the query string. The first three requests
 * route responses through createResponseListener. That listener dismisses the progress dialog,
 * shows a toast on a null response, and sends code 5015 to the stored Handler instead of the
 * callback. The instance is a lazily created singleton, so the handler and the CardBinListener
 * stored on it are shared by every caller.
 */
package com.mivaro.epa_plugin.auth;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.auth.bean.CardBin;
import com.mivaro.epa_plugin.auth.bean.CardBinListener;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.DeviceUtils2;
import com.mivaro.epa_plugin.utils.JsonUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.hint.HintTextUtil;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 快捷支付接口，包括 验卡、签约、查询可签约银行
 *
 */
public class QuickPayService extends BaseRequestListener {

	/**
	 * Read once, when the singleton is built. querySignableCards uses quickpayUrl instead.
	 */
	private String baseUrl = ConfigNetwork.getInstance().baseUrl;
	/**
	 * Set only by checkCardBin and kept for later calls, so a 5015 response to sendSignSms or
	 * submitSign also goes to this handler.
	 */
	private Handler handler;
	private static QuickPayService instance;


	public static QuickPayService getInstance() {
		if (instance == null) {
			instance = new QuickPayService();
		}
		return instance;
	}

	/**
	 * sendSignSms reads certNo from this listener, so setListener must be called before
	 * sendSignSms.
	 */
	private CardBinListener listener;

	public void setListener(CardBinListener listener) {
		this.listener = listener;
	}

	/**
	 *  验卡
	 * @param cardNo        银行卡号
	 * @param businessType  签约业务类型  DEBIT_QUICKPAYMENT:借记卡快捷支付  CREDIT_QUICKPAYMENT：信用卡快捷支付
	 * @throws Exception
	 */
	public void checkCardBin(String cardNo,String businessType, ResultCallback<ApiResponse> callback,Handler handler) throws Exception{
		this.handler = handler;

		// The JSON payload is encrypted, and then the service and data pairs are form-encoded onto
		// the URL by URLEncodedUtils.format.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("service", "quickpayCheckCardBin"));
		JSONObject jsonobject = new JSONObject();
		jsonobject.put("cardNo", cardNo);
		jsonobject.put("bussinessType", businessType);
		parameters.add(new BasicNameValuePair("data", CryptoUtils.encrypt(jsonobject.toString())));
		StringBuffer sb = new StringBuffer(baseUrl).append("quickpayService/quickpayBankCard.do?").append(URLEncodedUtils.format(parameters, "UTF-8"));
		EpaJsonRequest jsonRequest = new EpaJsonRequest(Request.Method.GET, sb.toString(),null,createResponseListener(callback), this);
		RequestQueueHolder.getRequestController().addToRequestQueue(jsonRequest);
	}

	/**
	 * 发送签约短信给银行
	 * 
	 * @param cardBin
	 * @throws Exception 
	 */
	public void sendSignSms(CardBin cardBin,String phone, ResultCallback<ApiResponse> callback,String cardExpiredYear,String cardExpiredDateMonth) throws Exception {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("service", "quickpaySignSendMsg"));
		JSONObject jsonobject = new JSONObject();
		jsonobject.put("cardNo",cardBin.cardNum);
		jsonobject.put("payChannelCode", cardBin.payChannelCode);
		jsonobject.put("rcsCode", cardBin.bankRescId);
		jsonobject.put("payTypeCode", cardBin.payTypeCode);
		jsonobject.put("providerCode", cardBin.providerCode);
		jsonobject.put("cardType", cardBin.cardType);
		jsonobject.put("cardHolderName", cardBin.cardHolderName);
		// The certificate type is looked up from the account code, and the certificate number
		// comes from the shared listener.
		jsonobject.put("certType", HintTextUtil.getCertType(AccountUtils.getAccountCode()));
		jsonobject.put("certNo", listener.certNo);
		jsonobject.put("cvv", cardBin.cvv2);
		jsonobject.put("mobileNo",phone);
		jsonobject.put("expYear", cardExpiredYear);
		jsonobject.put("expMonth",cardExpiredDateMonth);
		jsonobject.put("currency", "CNY");
		parameters.add(new BasicNameValuePair("data", CryptoUtils.encrypt(jsonobject.toString())));
		StringBuffer sb = new StringBuffer(baseUrl).append("quickpayService/quickpayBankCard.do?").append(URLEncodedUtils.format(parameters, "UTF-8"));
		EpaJsonRequest jsonRequest = new EpaJsonRequest(Request.Method.GET, sb.toString(),null,createResponseListener(callback), this);
		RequestQueueHolder.getRequestController().addToRequestQueue(jsonRequest);
	}

	
	/**
	 * 提交签约信息
	 * @param verificationCode 短信验证码
	 * @param bussinessType  签约业务类型  DEBIT_QUICKPAYMENT:借记卡快捷支付  CREDIT_QUICKPAYMENT：信用卡快捷支付
	 * @throws Exception 
	 */
	public void submitSign(String verificationCode,String quickAuthId,String smsSessionId,boolean isRealAuth,String openSource,String tunnelData, ResultCallback<ApiResponse> callback,String bussinessType,boolean isOcrIdCard)throws Exception {
		// A null or empty openSource falls back to "53", which is sent as authSourceNo.
		if (TextUtils.isEmpty(openSource)) {
			openSource="53";
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("service", "quickpaySignSubmit"));
		JSONObject jsonobject = new JSONObject();
		// smsSessionId is left out only when it is null. An empty string is still sent.
		if (smsSessionId!=null) {
			jsonobject.put("smsSessionId", smsSessionId);
		}
		jsonobject.put("phoneCode",verificationCode);
		jsonobject.put("quickAuthId",quickAuthId);
        jsonobject.put("isRealAuth", "0"); //（外部传入无用）

        jsonobject.put("deviceId", DeviceUtils2.getDeviceId(EPAFusionState.getContext()));
        jsonobject.put("platFormCode", "02");
        jsonobject.put("terminal", "13");
        jsonobject.put("bussinessType",bussinessType);
        jsonobject.put("authSourceNo", openSource);
        jsonobject.put("terminalNo", "45");
        if (!TextUtils.isEmpty(tunnelData)) {
        	jsonobject.put("tunnelData", tunnelData);
        }

        // 设备与环境信息
        jsonobject.put("DeviceSysVersion", DeviceUtils2.getSystemVersion());
        jsonobject.put("city", PluginHelper.getRiskToken());
        jsonobject.put("devAlias", DeviceUtils2.getDeviceAlias());
        jsonobject.put("imei", PluginHelper.getImsi());
        jsonobject.put("isOCR", isOcrIdCard?"1":"0");
        jsonobject.put("isRoot", PluginHelper.isRooted());
        jsonobject.put("mobNum", PluginHelper.getPhoneNumber());
        jsonobject.put("province", PluginHelper.getRiskSession());
        jsonobject.put("ssid", PluginHelper.getWifiSsid());
        jsonobject.put("wmac", DeviceUtils2.getWifiMac());

        String crpytData = CryptoUtils.encrypt(jsonobject.toString());
		// Unlike checkCardBin and sendSignSms, the ciphertext is URL-encoded here and then encoded
		// again by URLEncodedUtils.format below, so it reaches the URL encoded twice.
		String encodeURL = URLEncoder.encode(crpytData, "UTF-8");
		parameters.add(new BasicNameValuePair("data", encodeURL));
		StringBuffer sb = new StringBuffer(baseUrl).append("quickpayService/quickpayBankCard.do?").append(URLEncodedUtils.format(parameters, "UTF-8"));
		EpaJsonRequest jsonRequest = new EpaJsonRequest(Request.Method.GET,sb.toString(),null,createResponseListener(callback), this);
		RequestQueueHolder.getRequestController().addToRequestQueue(jsonRequest);
	}

	private Response.Listener<ApiResponse> createResponseListener(final ResultCallback<ApiResponse> callback) {
		
		return new Response.Listener<ApiResponse>() {
			@Override
			public void onResponse(ApiResponse response) {
				ProgressHelper.getInstance().dismissProgress();
				// A null response is reported as a network problem, and the callback is not
				// called.
				if (response == null) {
					ToastUtils.show("您的网络不可用，请检查下您的网络状况吧！");
					return;
				}
			   // Code 5015 sends message -1 to the stored handler and skips the callback. Every
			   // other code goes to the callback when one was given.
			   if ("5015".equals(response.getResponseCode())) {
					handler.sendEmptyMessage(-1);
				}else if (null != callback) {
					callback.onResult(response);
				}
			}
		};
	}
	
	/**
	 * 查询可签约的银行列表
	 *
	 * @param callback
	 *            请求结果回调函数
	 * @param payTypeCode
	 *          签约业务类型  DEBIT_QUICKPAYMENT:借记卡快捷支付  CREDIT_QUICKPAYMENT：信用卡快捷支付
	 */
	public void querySignableCards(final ResultCallback<ApiResponse> callback, String payTypeCode) {
		// Built differently from the other requests. The JSON is assembled by hand with
		// JsonUtils.toJsonField, and the URL is built from quickpayUrl through appendQuery.
		List<NameValuePair> parameters = new LinkedList<NameValuePair>();
		parameters.add(new BasicNameValuePair("service","querySignableRcsInfoList"));

		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append(JsonUtils.toJsonField(payTypeCode, "payTypeCode"));
		sb.append("}");

		try {
			String de_data = CryptoUtils.encrypt(sb.toString());
			parameters.add(new BasicNameValuePair(
					"data",de_data));
			String url = appendQuery(ConfigNetwork.getInstance().quickpayUrl,
					"quickpayBankCard.do?", parameters);
			EpaJsonRequest httpRequest = new EpaJsonRequest(Request.Method.GET, url, null,
					new Response.Listener<ApiResponse>() {

						@Override
						public void onResponse(ApiResponse response) {
							// This listener neither dismisses the progress dialog nor checks for
							// 5015, and null responses are dropped. The callback must therefore
							// dismiss the dialog itself, as BankListActivity's callbacks do.
							if (response != null) {
								callback.onResult(response);
							}
						}
					}, this);
			RequestQueueHolder.getRequestController().addToRequestQueue(httpRequest);
		} catch (Exception e) {
			// 请求构造失败时不发起请求
		}
	}
	
	
	
}
