package com.mivaro.mobile.msd.member.address.event;

/**
 * Carries a search keyword; unlike the other events it is not a SuningEvent.
 */
public class SearchKeywordEvent {

    String keyword;

    public String getKeyword() {
        return keyword;
    }

    public SearchKeywordEvent(String keyword) {
        this.keyword = keyword;
    }
}
