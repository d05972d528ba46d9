/*
 * Loads the complaint details for one order from the app server, sending only orderId. The base
 * task builds the request from the getter overrides and passes the JSON reply to
 * parseComplaintDetailResponse. A "1" code is success even when no detail exists. A missing or
 * empty data object gives success with null data, so callers must check the payload as well as the
 * flag.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.ComplaintDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询订单投诉详情
 */
public class ComplaintDetailTask extends SuningJsonTask{
	private String orderId;
	public ComplaintDetailTask(String orderId){
		this.orderId = orderId;
	}

	@Override
	public int getMethod() {
		return 0;
	}
	
	@Override
	public int getTimeoutMs() {
		return 15000;
	}
	
    @Override
    public String getUrl() {
        return UrlConfig.appServerUrl + "app/orderComplaint/private/queryOrderComplaintDetail.do";
    }
    
    @Override
    public List<NameValuePair> getRequestBody() {
    	// Unlike the order-center tasks, this body sends no app or appVersion pairs.
    	List<NameValuePair> pair = new ArrayList<>();
    	pair.add(new BasicNameValuePair("orderId", orderId));
    	return pair;
    }
	@Override
	public SuningNetResult onNetResponse(Object o) {
		return parseComplaintDetailResponse((JSONObject) o);
	}
	
	public SuningNetResult parseComplaintDetailResponse(JSONObject o) {
		final String code = o.optString("code");
		// msg is read up front, but only the failure branch uses it.
		final String msg = o.optString("msg");
		SuningNetResult result;
		if ("1".equals(code)) {
			JSONObject obj = o.optJSONObject("data");
			// The length()>=1 check skips mapping an empty object; for example, data {} yields
			// success with null rather than a model whose fields are all unset.
			if(obj!=null && obj.length()>=1){
				TypeToken<ComplaintDetailModel> token = new TypeToken<ComplaintDetailModel>(){};
				ComplaintDetailModel data = new Gson().fromJson(obj.toString(), token.getType());
				if(data==null){
					result = new BasicNetResult(true,null);
				}else{
					result = new BasicNetResult(true,data);
				}
			}else{
				result = new BasicNetResult(true,null);
			}
		} else {
			result = new BasicNetResult(false,msg);
		}
		return result;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Transport errors keep their error type and message, so the caller can tell network
		// failures apart from server refusals.
		return new BasicNetResult(error.errorType,error.getMessage());
	}
}
