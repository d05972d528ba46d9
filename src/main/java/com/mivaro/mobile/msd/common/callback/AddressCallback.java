package com.mivaro.mobile.msd.common.callback;

/**
 * A screen that shows the delivery address or its store, told when they change.
 */
public interface AddressCallback {

    /**
     * @param state one of the ActivityCallbackRegistry STATE_ values
     */
    void onAddressChanged(int state);
}
