package com.mivaro.mobile.msd.common.callback;

/**
 * A screen told of the results of the shared address, store and login flows that
 * ActivityCallbackRegistry runs.
 */
public interface ActivityCallback {

    /**
     * @param state one of the ActivityCallbackRegistry STATE_ values
     */
    void onResult(int state, Object obj1, Object obj2, Object obj3);
}
