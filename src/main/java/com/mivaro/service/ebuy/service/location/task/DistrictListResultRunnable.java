/*
 * Runnable that DistrictTask posts to a Handler; it passes the district list to the task's tag
 * when that tag is a QueryDistrictCallback, and a null tag or a tag of another type drops the
 * list.
 */
package com.mivaro.service.ebuy.service.location.task;

import com.mivaro.service.ebuy.service.location.LocationService.QueryDistrictCallback;
import com.mivaro.service.ebuy.service.location.model.District;

import java.util.List;

class DistrictListResultRunnable implements Runnable {
	
	final DistrictTask task;
	final List<District> districtList;

	DistrictListResultRunnable(DistrictTask task, List<District> list) {
		this.task = task;
		this.districtList = list;
	}

	@Override
	public void run() {
		if (task.getTag() != null) {
			if (task.getTag() instanceof QueryDistrictCallback) {
				((QueryDistrictCallback) task.getTag()).onQueryResult(districtList);
			}
		}
	}

}
