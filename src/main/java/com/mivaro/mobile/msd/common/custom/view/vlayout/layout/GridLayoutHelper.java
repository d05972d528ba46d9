package com.mivaro.mobile.msd.common.custom.view.vlayout.layout;

import android.graphics.Rect;

/**
 * spanCount items a row. With autoExpand (the default) the items of an incomplete last row share
 * the whole row.
 */
public class GridLayoutHelper extends BaseLayoutHelper {

    /** How many of the grid's spans the item at an (absolute) position takes. */
    public abstract static class SpanSizeLookup {
        private int startPosition;

        public abstract int getSpanSize(int position);

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }

        public int getStartPosition() {
            return startPosition;
        }
    }

    private int spanCount;
    private boolean autoExpand = true;
    private SpanSizeLookup spanSizeLookup;
    private int vGap;
    private int hGap;

    public GridLayoutHelper(int spanCount) {
        this(spanCount, -1);
    }

    public GridLayoutHelper(int spanCount, int itemCount) {
        this.spanCount = Math.max(1, spanCount);
        if (itemCount >= 0) {
            setItemCount(itemCount);
        }
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }

    public void setGap(int gap) {
        vGap = gap;
        hGap = gap;
    }

    @Override
    public void setRange(int start, int end) {
        super.setRange(start, end);
        if (spanSizeLookup != null) {
            spanSizeLookup.setStartPosition(start);
        }
    }

    private int spansOf(int offset) {
        if (spanSizeLookup == null) {
            return 1;
        }
        return Math.max(1, Math.min(spanCount, spanSizeLookup.getSpanSize(offset + getStartPosition())));
    }

    @Override
    public int getSpanSize(int offset, int totalSpans) {
        int unit = totalSpans / spanCount;
        if (spanSizeLookup == null && autoExpand && getItemCount() > 0) {
            int lastRow = getItemCount() % spanCount;
            if (lastRow != 0 && offset >= getItemCount() - lastRow) {
                return totalSpans / lastRow;
            }
        }
        return unit * spansOf(offset);
    }

    @Override
    public void getItemOffsets(int offset, int totalSpans, Rect outRect) {
        super.getItemOffsets(offset, totalSpans, outRect);
        int used = 0;
        int row = 0;
        int myUsed = 0;
        int myRow = 0;
        for (int i = 0; i <= offset; i++) {
            int span = getSpanSize(i, totalSpans);
            if (used + span > totalSpans) {
                row++;
                used = 0;
            }
            if (i == offset) {
                myUsed = used;
                myRow = row;
            }
            used += span;
        }
        if (myRow > 0) {
            outRect.top += vGap;
        }
        if (myUsed > 0) {
            outRect.left += hGap;
        }
    }
}
