/*
 * Sends a cart-modification params object, serialized with fastjson, as the single form field data
 * to a transaction-host endpoint, and turns the JSON reply into a BasicNetResult. setParams has to
 * run before getRequestBody, or data goes out empty. Unlike the sibling tasks, this one parses
 * only the nested resultData object rather than the whole reply.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.model.bean.params.Cart2ModifyOriginProductParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2OriginProductModifyResponse;

public class Cart2OriginProductModifyTask extends SuningJsonTask{
	/**
	 * Holds the fastjson form of the params and stays empty until setParams is called.
	 */
	private String data = "";
	public void setParams(Cart2ModifyOriginProductParams params) {
		data = JSONObject.toJSONString(params);
	}

	@Override
	public String getUrl() {
		return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/cart2Modify.do").toString();
	}

	@Override
	public int getMethod() {
		// POST
		return 1;
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> pairs = new ArrayList<>();
		pairs.add(new BasicNameValuePair("data", data));
		return pairs;
	}

	@Override
	public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
		// Success needs three things: resultCode equal to "0", a resultData object, and a fastjson
		// parse that does not throw. Every other path returns a failed result with no data.
		if("0".equals(jsonObject.optString("resultCode"))) {
			org.json.JSONObject body = jsonObject.optJSONObject("resultData");
			if (body == null) {
				return new BasicNetResult(false, null);
			}
			try {
				Cart2OriginProductModifyResponse cart2ModifyResponse = JSON.parseObject(body.toString(), Cart2OriginProductModifyResponse.class);
				return new BasicNetResult(true, cart2ModifyResponse);
			}catch (Exception e) {
				e.printStackTrace();
				return new BasicNetResult(false, null);
			}
		}else {
			return new BasicNetResult(false, null);
		}
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
		return new BasicNetResult(false);
	}
}
