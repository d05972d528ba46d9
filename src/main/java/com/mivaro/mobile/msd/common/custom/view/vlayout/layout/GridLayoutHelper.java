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
    private float[] colWeights;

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

    /**
     * The widths of the first columns in percent of the row; the columns after them share what is
     * left. {57.14f} in two columns gives 57.14% and 42.86%.
     */
    public void setColWeights(float[] colWeights) {
        this.colWeights = colWeights;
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
        if (colWeights != null && colWeights.length > 0 && spanSizeLookup == null) {
            return weightedSpan(offset % spanCount, totalSpans);
        }
        int unit = totalSpans / spanCount;
        if (spanSizeLookup == null && autoExpand && getItemCount() > 0) {
            int lastRow = getItemCount() % spanCount;
            if (lastRow != 0 && offset >= getItemCount() - lastRow) {
                return totalSpans / lastRow;
            }
        }
        return unit * spansOf(offset);
    }

    /** The spans of the column: its weight's share, the last column taking what the others left. */
    private int weightedSpan(int col, int totalSpans) {
        int[] spans = new int[spanCount];
        int given = 0;
        int weighted = Math.min(colWeights.length, spanCount);
        for (int i = 0; i < weighted; i++) {
            spans[i] = Math.round(totalSpans * colWeights[i] / 100f);
            given += spans[i];
        }
        int rest = spanCount - weighted;
        for (int i = weighted; i < spanCount; i++) {
            spans[i] = (totalSpans - given) / rest;
        }
        int sum = 0;
        for (int i = 0; i < spanCount - 1; i++) {
            sum += spans[i];
        }
        spans[spanCount - 1] = totalSpans - sum;
        return Math.max(1, spans[col]);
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
