package com.mivaro.mobile.msd.base.home.customview;

public interface ILoadingLayout {

    public enum State {
        /**
         * Initial state
         */
        NONE,

        /**
         * When the UI is in a state which means that user is not interacting
         * with the Pull-to-Refresh function.
         */
        RESET,

        /**
         * When the UI is in a state which means that the user has pulled on the
         * Pull-to-Refresh function, but has not done enough of the interaction
         * to start the refresh on release.
         */
        PULL_TO_REFRESH,

        /**
         * When the UI is in a state which means that the user has pulled enough
         * to start refreshing on release.
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is currently refreshing, caused by a pull gesture.
         */
        REFRESHING,

        @Deprecated
        LOADING,

        /**
         * No more data, loading complete
         */
        NO_MORE_DATA,
    }

}
