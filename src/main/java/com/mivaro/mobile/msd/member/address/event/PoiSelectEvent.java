/*
 * Event object carrying a single PoiBean, given at construction and read back through getPoiBean.
 */
package com.mivaro.mobile.msd.member.address.event;

import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 地理位置选择事件
 */
public class PoiSelectEvent extends SuningEvent {
    private PoiBean poiBean;
    public PoiSelectEvent(PoiBean poiBean) {
        this.poiBean = poiBean;
    }

    public PoiBean getPoiBean() {
        return poiBean;
    }
}
