/*
 * Builds and queues Volley requests for one user's account figures: policy count, balances, cloud
 * diamond and withdraw balance settings, account and business assets, and auth level. Each query
 * method puts a service name, and sometimes an encrypted or signed data parameter, into name-value
 * pairs. It then builds the URL from a ConfigNetwork base and hands an EpaJsonRequest to
 * RequestQueueHolder's controller. Response listeners read responseCode or success from the JSON
 * body, copy the useful part into the response's data, and pass it to a ResultCallback field.
 * Those fields are read only when a response arrives, so the matching setter must run before the
 * query; two methods take a listener argument instead.
 */
package com.mivaro.epa_plugin.assets.loader;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ChannelCodes;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询账户资产相关api接口调用
 */
public class AccountAssetApi extends BaseRequestListener {
	/**
	 * 保单数量回调接口
	 */
	private ResultCallback<ApiResponse> policyCountCallback;

    /**
     * 查询余额回调接口
     */
    private ResultCallback<ApiResponse> balanceCallback;

    /**
     * 查询账户余额回调接口
     */
    private ResultCallback<ApiResponse> accountBalanceCallback;

    /**
     * 查询账户资产的回调接口
     */
    private ResultCallback<ApiResponse> snAssertCallback;

    /**
     * 查询云钻回调通知接口
     */
    private ResultCallback<ApiResponse> cloudDiamondCallback;

    /**
     * 查询提现余额回调
     */
    private ResultCallback<ApiResponse> withdrawBalanceCallback;

    public AccountAssetApi() {
    }

    /**
     * 设置查询账户资产的回调
     *
     */
    public void setSnAssertCallback(ResultCallback<com.mivaro.epa_plugin.api.response.ApiResponse> responseCallback) {
        // Like the other setters, this replaces the previous callback. Listeners read the field
        // when a response arrives, so a request already in flight reports to whichever callback is
        // set at that moment.
        this.snAssertCallback = responseCallback;
    }

    /**
     * 设置查询余额回调接口
     *
     * @param responseCallback
     */
    public void setBalanceCallback(ResultCallback<ApiResponse> responseCallback) {
        this.balanceCallback = responseCallback;
    }

    /**
     * 查询账户余额使用该回调接口
     *
     * @param responseCallback
     */
    public void setAccountBalanceCallback(ResultCallback<com.mivaro.epa_plugin.api.response.ApiResponse> responseCallback) {
        this.accountBalanceCallback = responseCallback;
    }

    /**
     * 设置查询云钻数量回调接口
     * @param responseCallback
     */
    public void setCloudDiamondCallback(ResultCallback<ApiResponse> responseCallback) {
        this.cloudDiamondCallback = responseCallback;
    }

    /**
     * 设置提现余额回调
     * @param responseCallback
     */
    public void setWithdrawBalanceCallback(ResultCallback<ApiResponse> responseCallback) {
        this.withdrawBalanceCallback = responseCallback;
    }

	/**
	 * 设置保单数量回调
	 * @param policyCountCallback
	 */
	public void setPolicyCountCallback(ResultCallback<ApiResponse> policyCountCallback) {
		this.policyCountCallback = policyCountCallback;
	}

	/**
	 * 查询保单数量
	 */
	public void queryPolicyCount() {
		// This object is passed as the error listener, and this class does not override
		// onErrorResponse. A network failure therefore never reaches policyCountCallback; only
		// policyCountListener calls it.
		List<NameValuePair> nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("service", "query_Policy_Count"));
		String accountUrl = ConfigNetwork.getInstance().accountUrl;
		String api = "queryPolicyCount.do";
		String requestUrl = accountUrl + api;
		EpaJsonRequest jsonRequest = new EpaJsonRequest(requestUrl, nameValuePairs, policyCountListener, this);
		RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(jsonRequest, this);
	}

	/**
	 * 保单数量数据解析
	 */
	private Response.Listener<ApiResponse> policyCountListener = new Response.Listener<ApiResponse>() {
		@Override
		public void onResponse(ApiResponse response) {
			// A null response ends here with no callback. Otherwise the callback always runs: a
			// missing body becomes define_error, and any other code or a parse exception leaves
			// the response as received.
			if (response != null) {
				JSONObject obj = response.getJSONObjectData();
				if (obj == null) {
					response.setResponseCode("define_error");
					response.setResponseMsg("当前网络不佳，请稍后再试");
				} else {
					try {
						String code = obj.getString("responseCode");
						// For a body with responseCode "0000" and a responseData object, data
						// becomes that inner object; for "0001" data is not touched.
						if ("0000".equals(code)) {
							JSONObject dataObj = obj.getJSONObject("responseData");
							response.setData(dataObj);
						}
					} catch (Exception e) {
						Logger.logError(e);
					}
				}
				if (policyCountCallback != null) {
					policyCountCallback.onResult(response);
				}
			}
		}
	};

    /**
     * 查询余额宝本金与收益
     */
    public void queryYfbAccountBalance() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("service", "account_balance"));
        Map<String,String> params = new HashMap<>();
        params.put("accountNo", AccountUtils.getAccountNo());
        params.put("custNo", AccountUtils.getCustNo());
        // accountNo and custNo travel together in the single data pair produced by the inherited
        // encodeSignedData, not as separate query parameters.
        nameValuePairs.add(new BasicNameValuePair("data", encodeSignedData(params)));
        String url = appendQuery(ConfigNetwork.getInstance().balanceUrl, "yfbAccountBalance.do?", nameValuePairs);
        // GET with a null body: every parameter, data included, is carried in the URL that
        // appendQuery built from balanceUrl and the endpoint.
        EpaJsonRequest jsonRequest = new EpaJsonRequest(Request.Method.GET,url, null, balanceListener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(jsonRequest, this);
    }

    Response.Listener<ApiResponse> balanceListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            if (response != null) {
                JSONObject jobj = response.getJSONObjectData();
                // This endpoint answers with success, object, errorCode and message instead of
                // responseCode. Nothing changes unless object is present, and a body without
                // success passes through unchanged. For {"success":true,"object":"12.50"} data
                // becomes "12.50"; success false copies errorCode and message, and a missing
                // errorCode or message throws into the define_error branch.
                if (jobj.has("object")) {
                    try {
                        if (jobj.has("success")) {
                            boolean isSuccess = jobj.getBoolean("success");
                            if (isSuccess) {
                                response.setData(jobj.getString("object"));
                            } else {
                                response.setResponseCode(jobj.getString("errorCode"));
                                response.setResponseMsg(jobj.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        response.setResponseCode("define_error");
                        response.setResponseMsg("数据解析异常，请稍后再试");
                    }

                }

                // This call has no null check, so setBalanceCallback must be called before
                // queryYfbAccountBalance.
                balanceCallback.onResult(response);
            }
        }
    };

    /**
     * 查询账户余额
     */
    public void queryAccountBalance() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("service", "query_Account_Balance"));
        // Uses accountRootUrl, not the accountUrl that queryPolicyCount uses.
        String accountUrl = ConfigNetwork.getInstance().accountRootUrl;
        String api = "queryAccountBalance.do";
        String requestUrl = accountUrl + api;
        EpaJsonRequest jsonRequest = new EpaJsonRequest(requestUrl, nameValuePairs, accountBalanceListener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(jsonRequest, this);
    }

    private Response.Listener<ApiResponse> accountBalanceListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // The outer catch also covers a null response or body: the exception is logged and the
            // callback below still runs with the response as it arrived, possibly null.
            try {
                JSONObject obj = response.getJSONObjectData();
                String code = obj.getString("responseCode");
                if ("0000".equals(code)) {
                    // Starts empty so a "0000" result always carries a String. Given responseData
                    // {"ctrlAmt":"8.00"} the data is "8.00"; a missing responseData or ctrlAmt, or
                    // a parse failure swallowed by the inner catch, gives "". Other codes leave
                    // data unset.
                    String ctrlAmt = "";
                    if (obj.has("responseData")) {
                        try {
                            JSONObject dataObj = obj.getJSONObject("responseData");
                            if (dataObj.has("ctrlAmt")) {
                                ctrlAmt = dataObj.getString("ctrlAmt");
                            }
                        } catch (Exception e) {
                        }
                    }
                    response.setData(ctrlAmt);
                }
            } catch (Exception e) {
                Logger.logError(e);
            }

            if (accountBalanceCallback != null) {
                accountBalanceCallback.onResult(response);
            }
        }
    };

    /**
     * 查询云钻数量
     */
    public void queryCloudDiamond() {
        try {
            // POST with a null body; service and paramKey ride in the query string, giving baseUrl
            // + "preview/queryAppParamSet.do?service=queryAppParamSet&paramKey=cloudDiamond".
            String url = ConfigNetwork.getInstance().baseUrl + "preview/queryAppParamSet.do";
            StringBuilder sb = new StringBuilder(url);
            sb.append("?service=queryAppParamSet")
                    .append("&paramKey=cloudDiamond");
            EpaJsonRequest r = new EpaJsonRequest(Request.Method.POST, sb.toString(), null, new Response.Listener<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse response) {
                    // A null response produces no callback. Only "0000" with
                    // responseData.cloudDiamond delivers the response, with data set to that
                    // string. Every other outcome, including a missing body, a different code or a
                    // parse exception, falls through to onResult(null).
                    if (response != null) {
                        JSONObject obj = response.getJSONObjectData();
                        if (obj == null) {
                            response.setResponseCode("define_error");
                            response.setResponseMsg("当前网络不佳，请稍后再试");
                        } else {
                            try {
                                String code = obj.getString("responseCode");
                                if ("0000".equals(code)) {
                                    JSONObject dataObj = obj.getJSONObject("responseData");
                                    String cloudDiamond = dataObj.getString("cloudDiamond");
                                    response.setData(cloudDiamond);
                                    if (cloudDiamondCallback != null) {
                                        cloudDiamondCallback.onResult(response);
                                        return;//此处避免回调两次
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logError(e);
                            }
                        }

                        if (cloudDiamondCallback != null) {
                            cloudDiamondCallback.onResult(null);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network failures also report null, so null means no value whatever the
                    // cause.
                    if (cloudDiamondCallback != null) {
                        cloudDiamondCallback.onResult(null);
                    }
                }
            });
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(r, this);

        } catch (Exception e) {
            // A failure while building or queuing the request is only printed; no callback runs.
            e.printStackTrace();
        }
    }

    /**
     * 查询商家资产信息
     * @param listener
     */
    public void queryBusinessAsserts(final Response.Listener<ApiResponse> listener) {
        try {

            String url = ConfigNetwork.getInstance().baseUrl + "preview/businessAsserts.do";
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("service", "queryBusinessAsserts"));

            nameValuePairs.add(new BasicNameValuePair("channelId", ChannelCodes.getQuaternaryChannel(
                    EPAFusionState.getContext())));
            EpaJsonRequest r = new EpaJsonRequest(url, nameValuePairs, new Response.Listener<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse response) {
                    // The listener argument is called without a null check, so it must not be
                    // null. On "0000" it gets the response unchanged, with data not filled in, so
                    // it must read the body itself. Any other code, a missing body or a parse
                    // error gives null, as does a network error; a null response gives no call.
                    if (response != null) {
                        JSONObject obj = response.getJSONObjectData();
                        if (obj == null) {
                            response.setResponseCode("define_error");
                            response.setResponseMsg("当前网络不佳，请稍后再试");
                        } else {
                            try {
                                String code = obj.getString("responseCode");
                                if ("0000".equals(code)) {
                                    listener.onResponse(response);
                                    return;
                                }
                            } catch (Exception e) {
                                Logger.logError(e);
                            }
                        }
                        listener.onResponse(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    listener.onResponse(null);
                }
            });
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(r, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 查询账户资产
     */
    public void querySnAccountAssert() {
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("service", "querySNAccountAssert"));

            // The encrypted body is the fixed JSON {"placeholder":"placeholder"}. If encryption
            // fails, the warning is logged and the request still goes out without a data pair.
            try {
                Map<String,String> params = new HashMap<>();
                params.put("placeholder", "placeholder");
                String encrypt = CryptoUtils.encrypt(new JSONObject(params).toString());
                nameValuePairs.add(new BasicNameValuePair("data", encrypt));
            } catch (Exception e) {
                Logger.logWarning(e);
            }

            String url = ConfigNetwork.getInstance().accountRootUrl + "querySNAccountAssert.do";
            EpaJsonRequest r = new EpaJsonRequest(url, nameValuePairs, new Response.Listener<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response != null) {
                        JSONObject jsonData = response.getJSONObjectData();
                        // A missing body reaches the callback as define_error, a network error
                        // as null. A null response produces no callback.
                        if (jsonData == null) {
                            response.setResponseCode("define_error");
                            response.setResponseMsg("当前网络不佳，请稍后再试");
                        }
                        // The callback gets the response whatever its responseCode; this listener
                        // does no parsing of the body.
                        if (snAssertCallback != null) {
                            snAssertCallback.onResult(response);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (snAssertCallback != null) {
                        snAssertCallback.onResult(null);
                    }
                }
            });
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(r, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询提现余额
     */
    public void queryWithdrawBalance() {
        try {
            // Same request and reply handling as queryCloudDiamond, with paramKey=withdrawBalance
            // and the value read from responseData.withdrawBalance. The return after the callback
            // keeps it from also receiving null.
            String url = ConfigNetwork.getInstance().baseUrl + "preview/queryAppParamSet.do";
            StringBuilder sb = new StringBuilder(url);
            sb.append("?service=queryAppParamSet")
                    .append("&paramKey=withdrawBalance");
            EpaJsonRequest r = new EpaJsonRequest(Request.Method.POST, sb.toString(), null, new Response.Listener<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response != null) {
                        JSONObject obj = response.getJSONObjectData();
                        if (obj == null) {
                            response.setResponseCode("define_error");
                            response.setResponseMsg("当前网络不佳，请稍后再试");
                        } else {
                            try {
                                String code = obj.getString("responseCode");
                                // 成功
                                if ("0000".equals(code)) {
                                    JSONObject dataObj = obj.getJSONObject("responseData");
                                    String withdrawBalance = dataObj.getString("withdrawBalance");
                                    response.setData(withdrawBalance);

                                    if (withdrawBalanceCallback != null) {
                                        withdrawBalanceCallback.onResult(response);
                                        return;
                                    }

                                }
                            } catch (Exception e) {
                                Logger.logError(e);
                            }
                        }

                        if (withdrawBalanceCallback != null) {
                            withdrawBalanceCallback.onResult(null);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (withdrawBalanceCallback != null) {
                        withdrawBalanceCallback.onResult(null);
                    }
                }
            });
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(r, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Encrypts an empty JSON object, "{}", as data and sends both pairs form-encoded in a GET
     * query, e.g. "account/queryUserAuthAndLevel.do?service=queryUserAuthAndLevel&data=...". The
     * listener is passed straight through, so it sees unparsed responses; failures go to this
     * object's inherited onErrorResponse, not to listener.
     */
    public void queryUserAuthAndLevel(final Response.Listener<ApiResponse> listener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("service", "queryUserAuthAndLevel"));

        JSONObject object = new JSONObject();
        String data = CryptoUtils.encrypt(object.toString());
        nameValuePairs.add(new BasicNameValuePair("data", data));

        String url = new StringBuffer(ConfigNetwork.getInstance().baseUrl)
                .append("account/queryUserAuthAndLevel.do?")
                .append(URLEncodedUtils.format(nameValuePairs, HTTP.UTF_8)).toString();

        EpaJsonRequest jsonRequest = new EpaJsonRequest(Request.Method.GET, url, null, listener, this);
        // Queued with addToRequestQueue, unlike most queries here, which use
        // addToRequestQueueWithoutCache.
        RequestQueueHolder.getRequestController().addToRequestQueue(jsonRequest);
    }
}
