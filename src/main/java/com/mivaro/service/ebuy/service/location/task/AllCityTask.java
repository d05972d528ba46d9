/*
 * Finds one city by code or name, or the whole city list, checking the local database before the
 * network. executeCityCode or executeCityName stores the query and starts run() on a new thread. A
 * database hit is posted to the Handler as an AddressResultRunnable; a miss calls the inherited
 * execute(). The server reply, or the bundled allcity.txt asset when that reply fails, goes
 * through handleData. handleData builds provinces and cities, may rewrite the stored tables, and
 * returns the match or the list.
 */
package com.mivaro.service.ebuy.service.location.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.dao.CityDao;
import com.mivaro.service.ebuy.service.location.dao.DistrictDao;
import com.mivaro.service.ebuy.service.location.dao.ProvinceDao;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCityTask extends SuningJsonTask implements Runnable {

	/**
	 * At most one of code and name is set per run, since each execute method clears the other.
	 */
	private String mCityCode;
    private String mCityName;
    private Context mContext;
    private Handler mHandler;
    private String mVersion;
    
    private ProvinceDao provinceDao;
	private CityDao cityDao;
	private DistrictDao districtDao;
	
	public AllCityTask(Context context, SuningDBHelper dbHelper) {
		mContext = context;
		provinceDao = new ProvinceDao(dbHelper);
		cityDao = new CityDao(dbHelper);
		districtDao = new DistrictDao(dbHelper);
    }

	public void executeCityCode(String cityCode, Handler mHandler) {
        this.mCityCode = cityCode;
        this.mCityName = null;
        this.mHandler = mHandler;
        new Thread(this).start();
	}
	
	public void executeCityName(String cityName, Handler mHandler) {
        this.mCityName = cityName;
        this.mCityCode = null;
        this.mHandler = mHandler;
        new Thread(this).start();
	}
	
	public void setVersion(String version) {
		this.mVersion = version;
	}

	@Override
	public void run() {
		City city = null;
		// Codes of 4 or more characters search by code and codes of exactly 3 by
		// queryCityBypdCode; codes of 1 or 2 characters skip the database and go to the network.
		if (!TextUtils.isEmpty(mCityCode)) {
			if (mCityCode.length() >= 4) {
				city = cityDao.queryCityByCode(mCityCode);
			} else if (mCityCode.length() == 3) {
				city = cityDao.queryCityBypdCode(mCityCode);
			}
		} else if (!TextUtils.isEmpty(mCityName)) {
			city = cityDao.queryCityByName(mCityName);
		}
		// Posting moves the callback onto the Handler's thread.
		if (city != null) {
			mHandler.post(new AddressResultRunnable(this, city));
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
		// With no version the path is app/getAllCityData_.htm; with version v it is
		// app/getAllCityData_v.htm.
		return new StringBuffer(SuningUrl.IPSERVICE_SUNING_COM).append("app/getAllCityData_")
				.append(TextUtils.isEmpty(mVersion) ? "" : mVersion).append(".htm").toString();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject response) {
		// A missing response, a missing data array, or a reply that handleData rejects falls
		// through to the bundled asset.
		if (response != null) {
			JSONArray cityArray = response.optJSONArray("data");
			SuningNetResult result = handleData(cityArray);
			if (result.isSuccess()) {
				return result;
			}
		}
		JSONArray cityArray = getLocalAllCityData(mContext, "allcity.txt");
		SuningNetResult result = handleData(cityArray);
		return result;
	}
	
	/**
	 * Null input returns failure.
	 */
	private SuningNetResult handleData(JSONArray jcityArray) {
		if (jcityArray == null) {
			return new BasicNetResult(false);
		}
		boolean checkCode = !TextUtils.isEmpty(mCityCode);
		boolean checkName = !TextUtils.isEmpty(mCityName);
		City city = null;
		
		JSONObject jcity;
		List<Province> provinceList = new ArrayList<Province>();
		List<City> cityList = new ArrayList<City>();
		long modifyTime = System.currentTimeMillis();
		for (int i = 0; i < jcityArray.length(); i++) {
			jcity = jcityArray.optJSONObject(i);
			Province tmpProvince = new Province(jcity, modifyTime);
			// Provinces are deduplicated by b2c code, keeping the first; entries under provinces
			// 10, 10 and 20 give two provinces and three cities.
			if (provinceList.size() > 0) {
				boolean isContain = false;
				for (Province p : provinceList) {
					if (p.getB2cCode().equals(tmpProvince.getB2cCode())) {
						isContain = true;
						break;
					}
				}
				if (!isContain) {
					provinceList.add(tmpProvince);
				}
			} else {
				provinceList.add(tmpProvince);
			}
			City tmpCity = new City(tmpProvince, jcity, modifyTime);
			// Only the first city is kept, whether it matches the code exactly or the name via
			// LocationUtil.
			if (city == null) {
				if (checkCode && tmpCity.getB2cCode().equals(mCityCode)) {
					city = tmpCity;
				} else if (checkName && LocationUtil.isAddressNameEquals(mCityName, tmpCity.getName())) {
					city = tmpCity;
				}
			}
			cityList.add(tmpCity);
		}
		boolean hasData = !provinceList.isEmpty() && !cityList.isEmpty();
		// Provinces and cities are replaced in full, and districts emptied, only when nothing
		// matched and data exists; a found city leaves the database unchanged.
		if (city == null && hasData) {
			provinceDao.deleteAll();
			provinceDao.insertProvinceList(provinceList);
            SuningLog.d(this, "insert province list : " + provinceList.size());
			
			cityDao.deleteAll();
			cityDao.insertCityList(cityList);
			SuningLog.d(this, "insert city list : " + cityList.size());
			
			districtDao.deleteAll();
		}
		// With neither code nor name the whole city list is returned; otherwise the result is the
		// single match, or failure.
		if (hasData && !checkCode && !checkName) {
			return new BasicNetResult(true, cityList);
		} else if (city != null) {
			return new BasicNetResult(true, city);
		} else {
			return new BasicNetResult(false);
		}
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Any network error goes straight to the bundled asset.
		JSONArray json = getLocalAllCityData(mContext, "allcity.txt");
		SuningNetResult result = handleData(json);
		return result;
	}

	/**
	 * Reads the asset in 8192-byte chunks and returns its data array, or null when the file cannot
	 * be read, is not JSON, or lacks data.
	 */
	private static JSONArray getLocalAllCityData(Context context, String name) {
		SuningLog.d("AllCityTask", "getLocalAllCityData");
		JSONArray allCity = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(name);
			int len;
			while ((len = inputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			String json = bos.toString();
			JSONObject jobject = new JSONObject(json);
			allCity = jobject.optJSONArray("data");
		} catch (IOException e) {
			SuningLog.e("getLocalAllCityData", e);
		} catch (JSONException e) {
			SuningLog.e("getLocalAllCityData", e);
		} finally {
			try {
				bos.close();
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				SuningLog.e("getAssetsFileContent", e);
			}
		}
		return allCity;
	}
	
}
