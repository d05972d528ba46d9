/*
 * Posts a product-modification params object, serialized with fastjson, as the single form field
 * data to a transaction-host endpoint, and maps the full reply to Cart2ProductModifyResponse.
 * setParams has to be called first, or data is sent empty. No timeout override is given here, so
 * the base task's value applies.
 */
package moblie.msd.transcart.cart2.task;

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

import moblie.msd.transcart.cart2.model.bean.params.Cart2ModifyProductParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ProductModifyResponse;

public class Cart2ProductModifyTask extends SuningJsonTask{
	private String data = "";
	/**
	 * Serializes with fastjson, so the field names sent follow its mapping of the params bean.
	 */
	public void setParams(Cart2ModifyProductParams params) {
		data = JSONObject.toJSONString(params);
	}

	@Override
	public String getUrl() {
		return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/modifyCart.do").toString();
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
		Cart2ProductModifyResponse response = null;
		try {
			response = JSONObject.parseObject(jsonObject.toString(), Cart2ProductModifyResponse.class);
			// Only resultCode "0" counts as success. Any other code, or none, still returns the
			// parsed response inside a failed result, and a parse exception returns failure with
			// null.
			if(jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))){
				return new BasicNetResult(true, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new BasicNetResult(false, response);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
		return new BasicNetResult(false);
	}
}
