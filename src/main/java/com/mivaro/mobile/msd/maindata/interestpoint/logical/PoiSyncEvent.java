/*
 * Event that carries a PoiNeedSyncAction; PoiSubject delivers it to listeners when dispatching
 * type 0.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 事件名：Poi内部同步状态事件
 */
public class PoiSyncEvent extends SuningEvent {

    private PoiNeedSyncAction syncAction;

    public void setSyncAction(PoiNeedSyncAction syncAction) {
        this.syncAction = syncAction;
    }
}
