/*
 * Single callback reporting when home loading starts or stops.
 */
package com.mivaro.mobile.msd.base.home.cache;

public interface HomeStateListener {
    void onLoadingChanged(boolean isLoading);
}
