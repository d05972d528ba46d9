/*
 * Event that carries the name of the parent activity; the name is null until
 * setmParentActivityName is called.
 */
package com.mivaro.mobile.msd.commodity.sxslist.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 事件：通知商品列表页面显示筛选头
 */
public class SXSShowProductListFilterHead extends SuningEvent {
    private String mParentActivityName;

    public String getmParentActivityName() {
        return mParentActivityName;
    }

    public void setmParentActivityName(String mParentActivityName) {
        this.mParentActivityName = mParentActivityName;
    }
}
