/*
 * Adds a fixed left offset in pixels before every RecyclerView item except the first, so gaps
 * appear only between items laid out left to right.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int space) {
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The item at position 0 gets no offset; with spacing 10 and three items, only items 1 and
        // 2 are pushed 10 pixels to the right.
        if (parent.getChildPosition(view) != 0) {
            outRect.left = spacing;
        }
    }
}
