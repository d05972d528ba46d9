package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Asks the open web pages to act, e.g. reload.
 */
public class WebViewEvent extends SuningEvent {

    public static final int TYPE_REFRESH = 1;

    public WebViewEvent(int type) {
        super(type);
    }
}
