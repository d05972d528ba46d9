package com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview;

/**
 * States a pull-to-refresh loading view moves through.
 */
public interface ILoadingLayout {

    public static enum State {
        /**
         * Initial state
         */
        NONE,

        /**
         * When the UI is reset
         */
        RESET,

        /**
         * When the UI is in a state which ready to refresh
         */
        PULL_TO_REFRESH,

        /**
         * When the UI is in a state which ready to refresh by releasing
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is Refreshing
         */
        REFRESHING,

        /**
         * Kept for compatibility; LoadingLayout runs no hook for it.
         */
        @Deprecated
        LOADING,

        /**
         * When the UI is in a state no more data
         */
        NO_MORE_DATA;
    }
}
