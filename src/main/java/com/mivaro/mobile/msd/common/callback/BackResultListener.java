package com.mivaro.mobile.msd.common.callback;

/**
 * A screen that reloads when a flow it started elsewhere (address, store, login) comes back.
 */
public interface BackResultListener {

    /**
     * @param result one of the ActivityCallbackRegistry STATE_ values
     */
    void onBackResult(int result);
}
