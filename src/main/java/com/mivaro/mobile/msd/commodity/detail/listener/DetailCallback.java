/*
 * Declares one no-argument callback, onComplete, for implementers to supply.
 */
package com.mivaro.mobile.msd.commodity.detail.listener;

public interface DetailCallback {

    void onComplete();
}
