package com.mivaro.mobile.msd.view.component;

/**
 * Told when the user asks a page whose load failed to try again.
 */
public interface LoadingListener {

    void retry();
}
