package com.mivaro.mobile.msd.base.home.util;

/**
 * Told when a reload of the home config (and so of the home floors) has finished.
 */
public interface FloorRefreshListener {
    void onRefreshFinished(boolean refreshSuc);
}
