package com.mivaro.mobile.msd.common.custom.view.vlayout.layout;

/**
 * The items of the range in one row, item i taking colWeights[i] percent of it and the items
 * without a weight sharing the rest. A helper with an align type shows its items fixed at an
 * offset from that corner of the screen (showType 1: only once the list has scrolled).
 */
public class ColumnLayoutHelper extends BaseLayoutHelper {

    public static final int TOP_LEFT = 0;
    public static final int TOP_RIGHT = 1;
    public static final int BOTTOM_LEFT = 2;
    public static final int BOTTOM_RIGHT = 3;

    private float[] colWeights = new float[0];
    private int alignType = -1;
    private int offsetX;
    private int offsetY;
    private int showType;

    public void setColWeights(float[] weights) {
        colWeights = weights == null ? new float[0] : weights;
    }

    public void setAlignType(int alignType) {
        this.alignType = alignType;
    }

    public int getAlignType() {
        return alignType;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }

    @Override
    public int getSpanSize(int offset, int totalSpans) {
        int count = getItemCount();
        if (count <= 1 && colWeights.length == 0) {
            return totalSpans;
        }
        if (offset < colWeights.length) {
            return Math.round(totalSpans * colWeights[offset] / 100f);
        }
        float rest = 100f;
        for (float w : colWeights) {
            rest -= w;
        }
        int others = Math.max(1, count - colWeights.length);
        return (int) Math.floor(totalSpans * Math.max(0f, rest) / 100f / others);
    }
}
