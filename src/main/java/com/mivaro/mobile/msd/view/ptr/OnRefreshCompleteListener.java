package com.mivaro.mobile.msd.view.ptr;

/**
 * Told when a pull-to-refresh page has finished loading again.
 */
public interface OnRefreshCompleteListener {

    void onRefreshComplete();
}
