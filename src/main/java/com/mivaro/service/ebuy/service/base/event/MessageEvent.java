package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * The latest unread-message state: its type (0 for none) and the count text shown.
 */
public class MessageEvent extends SuningEvent {

    public int messageType;

    public String numText;

    public MessageEvent(int messageType, String numText) {
        super(messageType);
        this.messageType = messageType;
        this.numText = numText;
    }
}
