/*
 * Loads notice content from the URL that HomeConfigTask stored under "sp_home_config_notice". It
 * returns the first HomeModels entry, but only when that entry has at least one tag. A failing
 * code, a missing data array or an empty list also clears the stored URL, so later requests get an
 * empty URL until HomeConfigTask stores a new one.
 */
package com.mivaro.mobile.msd.base.home.net;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.base.home.model.HomeModels;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeConfigTask extends SuningJsonTask {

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
		String urlStr = SuningSP.getInstance().getPreferencesVal(
				"sp_home_config_notice", "");
		// A missing stored value, or one that does not match Android's web URL pattern, is
		// returned as an empty string.
		if (TextUtils.isEmpty(urlStr) || !Patterns.WEB_URL.matcher(urlStr).matches()) {
			urlStr = "";
		}
		return urlStr;
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	public SuningNetResult parseResponse(JSONObject response) {
		BasicNetResult result;
		if ("1".equals(response.optString("code"))) {
			JSONArray jsonData = response.optJSONArray("data");
			if (jsonData != null) {
				Type dataType = new TypeToken<List<HomeModels>>() {
				}.getType();
				List<HomeModels> listData = new Gson().fromJson(
						jsonData.toString(), dataType);
				if (listData != null && listData.size() > 0) {
					// Only the first entry is used. A first entry without tags fails, but unlike
					// the other failures it keeps the stored URL.
					HomeModels homeData = listData.get(0);
					if (homeData != null && homeData.getTag() != null
							&& homeData.getTag().size() > 0) {
						result = new BasicNetResult(true, homeData);
					} else {
						result = new BasicNetResult(false);
					}
				} else {
					SuningSP.getInstance().putPreferencesVal("sp_home_config_notice", "");
					result = new BasicNetResult(false);
				}
			} else {
				SuningSP.getInstance().putPreferencesVal("sp_home_config_notice", "");
				result = new BasicNetResult(false);
			}
		} else {
			SuningSP.getInstance().putPreferencesVal("sp_home_config_notice", "");
			result = new BasicNetResult(false);
		}
		return result;
	}

	@Override
	public SuningNetResult onNetResponse(Object response) {
		return parseResponse((JSONObject) response);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError errorResult) {
		return new BasicNetResult(errorResult.errorType, errorResult.getMessage());
	}
}
