package com.mivaro.mobile.msd.common.custom.view.vlayout;

import android.graphics.Rect;

/**
 * How one range of items of a {@link VirtualLayoutManager} is laid out: the share of a row that
 * each item takes, and the margin and padding around the range.
 */
public abstract class LayoutHelper {

    private int startPosition = -1;
    private int endPosition = -1;
    private int itemCount;

    protected int mMarginLeft;
    protected int mMarginTop;
    protected int mMarginRight;
    protected int mMarginBottom;
    protected int mPaddingLeft;
    protected int mPaddingTop;
    protected int mPaddingRight;
    protected int mPaddingBottom;
    protected float mAspectRatio = Float.NaN;
    protected int mBgColor;

    /** Sets the range of the layout manager's positions that this helper lays out. */
    public void setRange(int start, int end) {
        startPosition = start;
        endPosition = end;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public boolean isInRange(int position) {
        return position >= startPosition && position <= endPosition;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * The spans of the row (out of totalSpans) that the item at offset (from the range's start)
     * takes. A whole row by default.
     */
    public int getSpanSize(int offset, int totalSpans) {
        return totalSpans;
    }

    /** Adds this range's margin and padding around the item at offset to outRect. */
    public void getItemOffsets(int offset, int totalSpans, Rect outRect) {
        int count = Math.max(itemCount, offset + 1);
        int used = 0;
        int row = 0;
        int myRow = 0;
        int myUsed = 0;
        int mySpan = totalSpans;
        for (int i = 0; i < count; i++) {
            int span = getSpanSize(i, totalSpans);
            if (used + span > totalSpans) {
                row++;
                used = 0;
            }
            if (i == offset) {
                myRow = row;
                myUsed = used;
                mySpan = span;
            }
            used += span;
        }
        if (myUsed == 0) {
            outRect.left += mMarginLeft + mPaddingLeft;
        }
        if (myUsed + mySpan >= totalSpans) {
            outRect.right += mMarginRight + mPaddingRight;
        }
        if (myRow == 0) {
            outRect.top += mMarginTop + mPaddingTop;
        }
        if (myRow == row) {
            outRect.bottom += mMarginBottom + mPaddingBottom;
        }
    }

    public void setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
    }

    public void setPaddingRight(int paddingRight) {
        mPaddingRight = paddingRight;
    }

    public void setPaddingBottom(int paddingBottom) {
        mPaddingBottom = paddingBottom;
    }

    public int getMarginTop() {
        return mMarginTop;
    }

    /** Width / height of each item; NaN leaves the height to the item. */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public int getBgColor() {
        return mBgColor;
    }
}
