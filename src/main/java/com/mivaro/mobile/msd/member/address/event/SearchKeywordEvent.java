package com.mivaro.mobile.msd.member.address.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Carries a search keyword, posted on the event bus like the other events.
 */
public class SearchKeywordEvent extends SuningEvent {

    String keyword;

    public String getKeyword() {
        return keyword;
    }

    public SearchKeywordEvent(String keyword) {
        this.keyword = keyword;
    }
}
