/*
 * Event that carries one PoiAction; PoiSubject delivers it to listeners on any non-zero dispatch
 * type.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class PoiActionEvent extends SuningEvent {

    private PoiAction action;

    public PoiAction getAction() {
        return action;
    }

    public void setAction(PoiAction action) {
        this.action = action;
    }
}
