/*
 * Loads the cities of one province, from the local database when it has any and otherwise from the
 * network. execute(dbHelper, handler) creates the DAO and starts run() on a new thread, so it must
 * come before run(). Cached cities are posted as a CityListResultRunnable. An empty cache calls
 * the inherited execute(), and onNetResponse parses and stores the reply.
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
import com.mivaro.service.ebuy.service.location.dao.CityDao;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityTask extends SuningJsonTask implements Runnable {

    private Province province;
    private CityDao cityDao;
	private Handler mHandler;
	private String mVersion;

	public CityTask(Province province) {
		this.province = province;
    }

    public void execute(SuningDBHelper dbHelper, Handler mHandler) {
		cityDao = new CityDao(dbHelper);
		this.mHandler = mHandler;
        new Thread(this).start();
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

	@Override
	public void run() {
		final List<City> list = cityDao.queryCityList(province);
		if (list != null && !list.isEmpty()) {
			mHandler.post(new CityListResultRunnable(this, list));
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
		// For province code P and no version, the URL ends in app/getAllCityDataByCode_P_.htm.
		return new StringBuffer(SuningUrl.IPSERVICE_SUNING_COM).append("app/getAllCityDataByCode_")
				.append(province.getB2cCode()).append("_").append(TextUtils.isEmpty(mVersion) ? "" : mVersion).append(".htm").toString();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject response) {
		// A null response or a missing data array returns failure without touching the database.
		if (response != null) {
			JSONArray jarray = response.optJSONArray("data");
			if (jarray != null) {
				List<City> list = new ArrayList<City>();
				// All cities from one reply share one update timestamp.
				long updateTime = System.currentTimeMillis();
				for (int i = 0; i < jarray.length(); i++) {
					City city = new City(province, jarray.optJSONObject(i), updateTime);
					list.add(city);
				}
				// Only this province's rows are deleted before the insert, so cities cached for
				// other provinces stay.
				cityDao.deleteAll(province.getB2cCode());
				cityDao.insertCityList(list);
				return new BasicNetResult(true, list);
			}
		}
		return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give a plain failure; unlike AllCityTask, there is no local fallback.
        return new BasicNetResult(false);
    }

}
