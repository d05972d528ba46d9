package com.mivaro.mobile.msd.base.home.callback;

import com.mivaro.mobile.msd.base.home.util.FloorRefreshListener;

/**
 * Told when the home config request has finished, with whether it succeeded.
 */
public abstract class HomeConfigCallback implements FloorRefreshListener {

    public abstract void onComplete(boolean result);

    @Override
    public void onRefreshFinished(boolean refreshSuc) {
        onComplete(refreshSuc);
    }
}
