/*
 * Runnable that CityTask posts to a Handler; it passes the city list to the task's tag when that
 * tag is a QueryCityCallback, and a null tag or a tag of another type drops the list.
 */
package com.mivaro.service.ebuy.service.location.task;

import com.mivaro.service.ebuy.service.location.LocationService.QueryCityCallback;
import com.mivaro.service.ebuy.service.location.model.City;

import java.util.List;

class CityListResultRunnable implements Runnable {
	
	final CityTask task;
	final List<City> cityList;

	CityListResultRunnable(CityTask task, List<City> list) {
		this.task = task;
		this.cityList = list;
	}

	@Override
	public void run() {
		if (task.getTag() != null) {
			if (task.getTag() instanceof QueryCityCallback) {
				((QueryCityCallback) task.getTag()).onQueryResult(cityList);
			}
		}
	}

}
