package com.mivaro.mobile.msd.common.custom.view.vlayout.layout;

/**
 * The items in lanes columns with gaps between them; an align type and offset place the items
 * at a corner of the screen.
 */
public class StaggeredGridLayoutHelper extends BaseLayoutHelper {

    private int lanes;
    private int hGap;
    private int vGap;
    private int alignType = -1;
    private float offset;

    public StaggeredGridLayoutHelper(int lanes) {
        this(lanes, 0, 0);
    }

    public StaggeredGridLayoutHelper(int lanes, int hGap, int vGap) {
        this.lanes = Math.max(1, lanes);
        this.hGap = hGap;
        this.vGap = vGap;
    }

    public void setAlignType(int alignType) {
        this.alignType = alignType;
    }

    public int getAlignType() {
        return alignType;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getOffset() {
        return offset;
    }

    @Override
    public int getSpanSize(int offset, int totalSpans) {
        if (getItemCount() <= 1) {
            return totalSpans;
        }
        return totalSpans / lanes;
    }

    @Override
    public void getItemOffsets(int position, int totalSpans, android.graphics.Rect outRect) {
        super.getItemOffsets(position, totalSpans, outRect);
        if (getItemCount() > 1) {
            if (position % lanes != 0) {
                outRect.left += hGap;
            }
            if (position >= lanes) {
                outRect.top += vGap;
            }
        }
    }
}
