package com.mivaro.mobile.msd.utils.subpage;

/** Told when the list has been pulled down far enough and let go: the data is to be loaded anew. */
public interface RefreshListener {
    void onRefresh();
}
