/*
 * Loads the districts of one city, from the local database when it has any and otherwise from the
 * network. execute(dbHelper, handler) creates the DAO and starts run() on a new thread, so it must
 * come before run(). Cached districts are posted as a DistrictListResultRunnable. An empty cache
 * calls the inherited execute(), and onNetResponse parses the reply and stores it per city.
 */
package com.mivaro.service.ebuy.service.location.task;

import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.dao.DistrictDao;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistrictTask extends SuningJsonTask implements
		Runnable {

	private City city;
	private DistrictDao districtDao;
	private Handler mHandler;
	private String mVersion;

	public DistrictTask(City city) {
		this.city = city;
    }

	public void execute(SuningDBHelper dbHelper, Handler mHandler) {
		districtDao = new DistrictDao(dbHelper);
		this.mHandler = mHandler;
        new Thread(this).start();
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

	@Override
	public void run() {
		List<District> list = districtDao.queryDistrictList(city);
		if (list != null && !list.isEmpty()) {
			mHandler.post(new DistrictListResultRunnable(this, list));
		} else {
			execute();
		}
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getUrl() {
		// For city code C and no version, the URL ends in app/getAllDistrict_C_.htm.
		return new StringBuffer(SuningUrl.IPSERVICE_SUNING_COM).append("app/getAllDistrict_")
				.append(city.getB2cCode()).append("_").append(TextUtils.isEmpty(mVersion) ? "" : mVersion).append(".htm").toString();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject response) {
		// A null response or a missing data array returns failure and leaves the database
		// unchanged.
		if (response != null) {
			JSONArray jarray = response.optJSONArray("data");
			if (jarray != null) {
				List<District> list = new ArrayList<District>();
				// Every district from one reply gets the same update time.
				long updateTime = System.currentTimeMillis();
				for (int i = 0; i < jarray.length(); i++) {
					District district = new District(city, jarray.optJSONObject(i), updateTime);
					list.add(district);
				}
				// Deletes only this city's districts, so districts cached for other cities
				// survive.
				districtDao.deleteAll(city.getB2cCode());
				districtDao.insertDistrictList(list);
				return new BasicNetResult(true, list);
			}
		}
		return new BasicNetResult(false);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Errors yield failure with no cached or bundled fallback.
		return new BasicNetResult(false);
	}

}
