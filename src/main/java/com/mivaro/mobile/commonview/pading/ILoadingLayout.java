package com.mivaro.mobile.commonview.pading;

/** The header or footer of a pull-to-refresh view: shows how far the pull has got. */
public interface ILoadingLayout {

    enum State {
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, LOADING, NO_MORE_DATA
    }

    void setState(State state);

    State getState();

    /** The height that the pull must reach to refresh. */
    int getContentHeight();

    /** The pull so far, as a share of the content height (1 = the whole height). */
    void onPull(float scaleOfLayout);
}
