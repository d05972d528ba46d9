/*
 * Loads the province list, from the local database when it holds any and otherwise from the
 * network. execute(dbHelper, handler) creates the DAO and starts run() on a new thread. Unlike the
 * city and district tasks, a cache hit is delivered as a Handler Message whose what is the task id
 * and whose obj is the list. A miss calls the inherited execute(), and onNetResponse replaces the
 * whole province table.
 */
package com.mivaro.service.ebuy.service.location.task;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.dao.ProvinceDao;
import com.mivaro.service.ebuy.service.location.model.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProvinceTask extends SuningJsonTask implements Runnable {

	private ProvinceDao provinceDao;
    private Handler mHandler;

    public void execute(SuningDBHelper dbHelper, Handler handler) {
		provinceDao = new ProvinceDao(dbHelper);
        mHandler = handler;
        new Thread(this).start();
    }

	@Override
	public void run() {
		List<Province> provinceList = provinceDao.queryAll();
		// A null or empty table counts as a miss and goes to the network.
		if (provinceList == null || provinceList.isEmpty()) {
			execute();
		} else {
			Message message  = mHandler.obtainMessage();
			message.what = getId();
			message.obj = provinceList;
			mHandler.sendMessage(message);
		}
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getUrl() {
		return SuningUrl.IPSERVICE_SUNING_COM + "provinceList.json";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		// The request always carries a single storeId parameter with this fixed value.
		postParams.add(new BasicNameValuePair("storeId", "10052"));
		return postParams;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject response) {
		if (response != null) {
			// Provinces come from the provinceList array, not from data as in the other tasks;
			// without that array the result is failure.
			JSONArray provinceArray = response.optJSONArray("provinceList");
			if (provinceArray != null) {
				List<Province> list = new ArrayList<Province>();
				long modifyTime = System.currentTimeMillis();
				for (int i = 0; i < provinceArray.length(); i++) {
					Province province = new Province(provinceArray.optJSONObject(i), modifyTime);
					list.add(province);
				}
				// All stored provinces are deleted before the new list is inserted.
				provinceDao.deleteAll();
				provinceDao.insertProvinceList(list);
				return new BasicNetResult(true, list);
			}
		}
		return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
