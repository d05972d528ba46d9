/*
 * Carries one string value with an event and can also set the inherited id to an event type.
 */
package com.mivaro.mobile.msd.shelves.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 利用这个event传递参数,event的type定义在SuningEvent里面
 */

public class ShelvesValueEvent extends SuningEvent {
    private String value;

    public ShelvesValueEvent(String value) {
        this.value = value;
    }

    public ShelvesValueEvent(int type, String value) {
        // Stores the type in the id field inherited from the base event.
        this.id = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
