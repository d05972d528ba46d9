/*
 * Event that carries a single point-of-interest bean to whoever receives it.
 */
package com.mivaro.mobile.msd.member.address.event;

import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.service.ebuy.service.base.SuningEvent;

public class PoiEvent extends SuningEvent {

	private PoiBean poiBean;

	public PoiEvent(PoiBean bean) {
		this.poiBean = bean;
	}

	public PoiBean getPoiBean() {
		return poiBean;
	}
}
