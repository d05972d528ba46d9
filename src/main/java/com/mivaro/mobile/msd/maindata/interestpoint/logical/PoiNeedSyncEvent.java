/*
 * Event carrying which PoiNeedSyncAction follows a delivery-point decision; the action can only be
 * set here.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * POI刷新栏目-更新页签数据等
 */
public class PoiNeedSyncEvent extends SuningEvent {

    private PoiNeedSyncAction syncAction;

    public void setSyncAction(PoiNeedSyncAction poiNeedSyncAction) {
        syncAction = poiNeedSyncAction;
    }
}
