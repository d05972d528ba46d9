/*
 * Requests store details for one poi id by placing the id in the URL path, with no parameters. A
 * successful reply's data object is parsed into a PoiBean.
 */
package com.mivaro.mobile.msd.base.home.net;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 根据poi信息获取门店信息
 */
public class PoiInfoTask extends SuningJsonTask {

	private String poiId;

	public PoiInfoTask(String poiId) {
		this.poiId = poiId;
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getUrl() {
		StringBuilder url = new StringBuilder(UrlConfig.URL_SERVICE_BASE);
		// For example, id "P1" gives the service base followed by
		// "cmwsmdm-web/poi/getPoiInfo_P1.do".
		url.append("cmwsmdm-web/poi/getPoiInfo_").append(poiId).append(".do");
		return url.toString();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	public SuningNetResult parseResponse(JSONObject response) {
		BasicNetResult result;
		// Only the string "1" counts as success; a missing code fails.
		if (!"1".equals(response.optString("code"))) {
			result = new BasicNetResult(false);
		} else {
			JSONObject dataJson = response.optJSONObject("data");
			if (dataJson != null && dataJson.length() >= 1) {
				PoiBean poiBean = new Gson().fromJson(dataJson.toString()
						, PoiBean.class);
				result = new BasicNetResult(true, poiBean);
			} else {
				// When data is missing or empty, the result is still a success but carries no
				// PoiBean.
				result = new BasicNetResult(true);
			}
		}
		return result;
	}

	@Override
	public SuningNetResult onNetResponse(Object response) {
		return parseResponse((JSONObject) response);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(error.errorType, error.getMessage());
	}
}
