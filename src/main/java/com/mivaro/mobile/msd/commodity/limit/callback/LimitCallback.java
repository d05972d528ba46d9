/*
 * Callback signalling completion through onComplete, with no result passed.
 */
package com.mivaro.mobile.msd.commodity.limit.callback;

public interface LimitCallback {
    void onComplete();
}
