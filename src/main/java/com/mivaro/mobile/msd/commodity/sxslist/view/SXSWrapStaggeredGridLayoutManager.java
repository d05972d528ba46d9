/*
 * Staggered grid layout manager whose layout pass catches any Exception thrown by the standard
 * layout and prints its stack trace, so the error does not reach the RecyclerView or crash the
 * app.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view;

import android.support.v7.widget.RecyclerView.Recycler;
import android.support.v7.widget.RecyclerView.State;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 布局子项时捕获异常，避免崩溃
 */
public class SXSWrapStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public SXSWrapStaggeredGridLayoutManager(int spanCount, int orientation) {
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
