package com.mivaro.mobile.msd.common.custom.view.ptr.extras;

/**
 * Told by the web view when the page reloaded by a pull has finished loading.
 */
public interface PtrRefreshListener {

    void onRefresh();
}
