/*
 * Fetches the list of complaint reasons from the app server; the request has no parameters, so
 * getRequestBody returns null. Gson maps the reply's data array into a List of ComplaintModel.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.ComplaintModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询订单投诉原因列表
 */
public class ComplaintReasonListTask extends SuningJsonTask {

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
        return UrlConfig.appServerUrl + "app/orderComplaint/private/queryOrderComplaintReasonList.do";
    }
    
    @Override
    public List<NameValuePair> getRequestBody() {
    	return null;
    }

	@Override
	public SuningNetResult onNetResponse(Object o) {
		return parseReasonListResponse((JSONObject) o);
	}
	
	public SuningNetResult parseReasonListResponse(JSONObject o) {
		final String code = o.optString("code");
		SuningNetResult result;
		if ("1".equals(code)) {
			JSONArray arr = o.optJSONArray("data");
			// An absent or empty data array, or one that maps to an empty list, ends as success
			// with null data. Callers must read null as "no reasons" rather than as an error.
			if(arr!=null && arr.length()>=1){
				// The anonymous TypeToken subclass keeps the List<ComplaintModel> element type,
				// which a plain class literal would lose, so Gson builds ComplaintModel items.
				TypeToken<List<ComplaintModel>> token = new TypeToken<List<ComplaintModel>>(){};
				List<ComplaintModel> list = new Gson().fromJson(arr.toString(), token.getType());
				if(list==null || list.isEmpty()){
					result = new BasicNetResult(true,null);
				}else{
					
					result = new BasicNetResult(true,list);
				}
			}else{
				result = new BasicNetResult(true,null);
			}
		} else {
			// Any code other than "1" gives failure with null, so the server's msg is dropped.
			result = new BasicNetResult(false,null);
		}
		return result;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Network errors pass through their type and message unchanged.
		return new BasicNetResult(error.errorType,error.getMessage());
	}
}
