/*
 * Runnable that AllCityTask posts to a Handler; it wraps the found City in an SNAddress and hands
 * it to the task's tag when that tag is a QueryAddressCallback.
 */
package com.mivaro.service.ebuy.service.location.task;

import com.mivaro.service.ebuy.service.location.LocationService.QueryAddressCallback;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

class AddressResultRunnable implements Runnable {
	
	final AllCityTask task;
	final City city;

	AddressResultRunnable(AllCityTask task, City city) {
		this.task = task;
		this.city = city;
	}

	@Override
	public void run() {
		// A null city, or a tag of any other type, drops the result silently.
		if (task.getTag() != null && city != null) {
			if (task.getTag() instanceof QueryAddressCallback) {
				((QueryAddressCallback) task.getTag()).onQueryResult(new SNAddress(city));
			}
		}
	}

}
