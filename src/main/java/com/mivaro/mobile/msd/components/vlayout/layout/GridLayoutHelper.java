package com.mivaro.mobile.msd.components.vlayout.layout;

import android.graphics.Rect;

/**
 * A section of items in columns, with gaps between columns (hGap) and rows (vGap). With auto
 * expand, a last row that isn't full shares the width among its items.
 */
public class GridLayoutHelper extends BaseLayoutHelper {

    private final int spanCount;
    private int hGap;
    private int vGap;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    public boolean isAutoExpand() {
        return autoExpand;
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, int index, int count) {
        super.getItemOffsets(outRect, index, count);
        int column = index % spanCount;
        int rowSpan = autoExpand && index >= count - count % spanCount ? count % spanCount : spanCount;
        if (rowSpan != spanCount && column == rowSpan - 1) {
            outRect.right = marginRight;
        }
        outRect.left += column * hGap / rowSpan;
        outRect.right += hGap - (column + 1) * hGap / rowSpan;
        if (index >= spanCount) {
            outRect.top += vGap;
        }
    }
}
