package com.mivaro.mobile.msd.components.vlayout.layout;

import android.graphics.Rect;

/**
 * A section of items one under the other, with a space (divider height) between them.
 */
public class LinearLayoutHelper extends BaseLayoutHelper {

    private int dividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, int index, int count) {
        super.getItemOffsets(outRect, index, count);
        outRect.left = marginLeft;
        outRect.right = marginRight;
        if (index > 0) {
            outRect.top += dividerHeight;
        }
    }
}
