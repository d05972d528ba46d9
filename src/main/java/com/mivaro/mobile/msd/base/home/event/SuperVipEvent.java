/*
 * Declares an event type that carries no data of its own beyond what SuningEvent provides.
 */
package com.mivaro.mobile.msd.base.home.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 超级会员事件
 */
public class SuperVipEvent extends SuningEvent {

    public SuperVipEvent() {
    }
}
