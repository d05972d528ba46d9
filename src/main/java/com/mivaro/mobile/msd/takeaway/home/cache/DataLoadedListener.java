/*
 * Callback that HomeDataCache runs after it handles a goods result.
 */
package com.mivaro.mobile.msd.takeaway.home.cache;

public abstract interface DataLoadedListener {
    public abstract void onDataLoaded();
}
