/*
 * Adds gaps between items of a two-column staggered grid. For each item it asks the parent's
 * layout manager for its span count, and only when that count is two does it set a 3dp bottom gap,
 * plus a right gap on even positions.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.service.ebuy.utils.DimenUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        int totalSpanCount = getSpanCount2(parent);
        if (totalSpanCount == 2) {
            int spacing = DimenUtils.dip2px(SuningApplication.getInstance(), 3f);
            // Position 0 gets (0, 0, spacing, spacing), which is a right and a bottom gap, while
            // position 1 gets only the bottom gap. The choice follows position parity, not the
            // column the item is laid out in.
            if (position % 2 == 0) {
                outRect.set(0, 0, spacing, spacing);
            } else {
                outRect.set(0, 0, 0, spacing);
            }
        }
    }

    private int getSpanCount2(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than StaggeredGridLayoutManager, including none at all, yields
        // -1, so getItemOffsets then leaves the offsets unchanged.
        int spancount = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            spancount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spancount;
    }
}
