package com.mivaro.mobile.msd.components.vlayout.layout;

import android.graphics.Rect;

import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;

/**
 * A section with margins around it.
 */
public abstract class BaseLayoutHelper extends LayoutHelper {

    protected int marginLeft;
    protected int marginTop;
    protected int marginRight;
    protected int marginBottom;

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, int index, int count) {
        int span = Math.max(1, getSpanCount());
        int column = index % span;
        int rows = (count + span - 1) / span;
        int row = index / span;
        outRect.left = column == 0 ? marginLeft : 0;
        outRect.right = column == span - 1 ? marginRight : 0;
        outRect.top = row == 0 ? marginTop : 0;
        outRect.bottom = row == rows - 1 ? marginBottom : 0;
    }
}
