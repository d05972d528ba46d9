package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * A content item was praised or un-praised by a user.
 */
public class PraisedEvent extends SuningEvent {

    public String contentId;

    public String userId;

    public boolean isPraised;

    public PraisedEvent(String contentId, String userId, boolean isPraised) {
        this.contentId = contentId;
        this.userId = userId;
        this.isPraised = isPraised;
    }
}
