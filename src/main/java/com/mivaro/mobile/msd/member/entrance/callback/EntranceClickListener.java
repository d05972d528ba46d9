package com.mivaro.mobile.msd.member.entrance.callback;

/**
 * The my-store page as its tool views see it: a tool's click to count, a login to ask for and
 * the unread message count to show again.
 */
public interface EntranceClickListener {

    /**
     * codes = {eventCode, elementName}; index is the tool's position.
     */
    void trackItemClick(String[] codes, int index);

    void requireLogin();

    void refreshMessageCount();
}
