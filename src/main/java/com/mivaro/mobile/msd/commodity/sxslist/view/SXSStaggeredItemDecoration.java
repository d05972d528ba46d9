/*
 * Spaces out the items of a two-column staggered grid: items at even adapter positions get a gap
 * on the right and bottom, and odd ones only at the bottom.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.service.ebuy.utils.DimenUtils;

public class SXSStaggeredItemDecoration  extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // getStaggeredSpanCount returns -1 for any non-staggered layout manager, so only two-span
        // staggered grids get offsets.
        if (getStaggeredSpanCount(parent) == 2) {
            int space = DimenUtils.dip2px(SuningApplication.getInstance(), 3.0F);
            int spaceNumber = space;

            // Only even positions take the right gap, so two neighbours share one gap rather than
            // two.
            if (itemPosition % 2 == 0) {
                outRect.set(0, 0, spaceNumber, spaceNumber);
            } else {
                outRect.set(0, 0, 0, spaceNumber);
            }
        }
    }

    private int getStaggeredSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            return gridLayoutManager.getSpanCount();
        }
        return -1;
    }

}
