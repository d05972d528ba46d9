package com.mivaro.mobile.msd.takeaway.advert.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距: the same gap between the columns of a grid and under each row. Items that span the
 * whole width (the header) get no side gaps.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int space;

    public SpacesItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams gridParams = (GridLayoutManager.LayoutParams) params;
            if (gridParams.getSpanSize() >= spanCount) {
                outRect.set(0, 0, 0, space);
                return;
            }
            int column = gridParams.getSpanIndex();
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
        }
        outRect.bottom = space;
    }
}
