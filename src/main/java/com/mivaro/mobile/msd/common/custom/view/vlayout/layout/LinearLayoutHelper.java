package com.mivaro.mobile.msd.common.custom.view.vlayout.layout;

/**
 * One item a row, with a gap between the items.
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
    public void getItemOffsets(int offset, int totalSpans, android.graphics.Rect outRect) {
        super.getItemOffsets(offset, totalSpans, outRect);
        if (offset > 0) {
            outRect.top += dividerHeight;
        }
    }
}
