package com.mivaro.mobile.msd.commodity.sxsdetail.callback;

/**
 * A page of the fresh-store detail tabs that loads its content once; resetLoadState makes it load
 * again the next time it is shown.
 */
public interface ResettableDetailView {
    void resetLoadState();
}
