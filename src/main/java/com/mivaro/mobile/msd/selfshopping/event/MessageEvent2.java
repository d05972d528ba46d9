/*
 * An event carrying a numeric id, kept in the id field inherited from SuningEvent, and a text
 * message.
 */
package com.mivaro.mobile.msd.selfshopping.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class MessageEvent2 extends SuningEvent {

    private String message;

    public MessageEvent2(int id, String msg) {
        this.id = id;
        this.message = msg;
    }

    public String getMessage(){
        return this.message;
    }
}
