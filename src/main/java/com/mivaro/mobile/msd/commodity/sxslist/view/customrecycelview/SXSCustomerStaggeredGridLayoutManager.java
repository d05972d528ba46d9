/*
 * Staggered grid layout manager that catches any Exception from the standard layout of children
 * and only prints its stack trace, so layout errors are not thrown to the caller.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview;

import android.support.v7.widget.RecyclerView.Recycler;
import android.support.v7.widget.RecyclerView.State;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class SXSCustomerStaggeredGridLayoutManager extends StaggeredGridLayoutManager{

    public SXSCustomerStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(Recycler recycler, State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
