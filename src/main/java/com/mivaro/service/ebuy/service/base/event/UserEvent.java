package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * A change of the signed-in user.
 */
public class UserEvent extends SuningEvent {

    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_LOGOUT = 2;
    public static final int TYPE_LOGIN_CANCEL = 3;
    public static final int TYPE_AUTO_LOGIN = 4;

    public UserEvent(int type) {
        super(type);
    }
}
