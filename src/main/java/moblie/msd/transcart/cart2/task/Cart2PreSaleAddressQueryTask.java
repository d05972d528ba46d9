/*
 * Posts an address query for a pre-sale cart to a member-host endpoint and maps the reply to
 * Cart2QueryAdressResponse. The serialized params go out as data, along with the android source
 * and the app version name. setParams must run before getRequestBody for source and version to be
 * filled. Success requires resultCode "0"; otherwise the failed result still carries whatever was
 * parsed.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.params.Cart2PreSaleAddressParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryAdressResponse;

public class Cart2PreSaleAddressQueryTask extends SuningJsonTask {
	private String source = "";
	private String version = "";
	private String data = "";

	public void setParams(Cart2PreSaleAddressParams params) {
		source = "android";
		version = SuningApplication.getInstance().getDeviceInfoService().versionName;
		// With null params, data keeps its empty default while source and version are still set,
		// so the request goes out without a payload.
		if (params != null) {
			data = JSONObject.toJSONString(params);
		}
	}

	@Override
	public String getUrl() {
		return new StringBuffer(ServiceHosts.MEMBER_HOST).append("nsmfs-web/member-address/queryshopcart2.do").toString();
	}

	@Override
	public Map<String, String> getHeaders() {
		return super.getHeaders();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> pairs = new ArrayList<>();
		pairs.add(new BasicNameValuePair("source", source));
		pairs.add(new BasicNameValuePair("version", version));
		pairs.add(new BasicNameValuePair("data", data));
		return pairs;
	}

	@Override
	public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
		Cart2QueryAdressResponse response = null;
		try {
			// Parses the whole reply, not just a nested object. If parsing throws, response stays
			// null and the failed result carries null.
			response = JSONObject.parseObject(jsonObject.toString(), Cart2QueryAdressResponse.class);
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

	@Override
	public int getMethod() {
		// POST
		return 1;
	}

	@Override
	public int getTimeoutMs() {
		// Allows 12000 ms.
		return 12 * 1000;
	}
}
