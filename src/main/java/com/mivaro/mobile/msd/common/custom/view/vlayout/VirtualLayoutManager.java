package com.mivaro.mobile.msd.common.custom.view.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout manager whose positions are split into ranges, each laid out by its
 * {@link LayoutHelper}: the row is divided into {@link #TOTAL_SPANS} spans and each helper says
 * how many an item takes; helper margins and padding go around their ranges.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    /** Divisible by 1 to 6, 10, 12 and 20, so common column counts split the row evenly. */
    public static final int TOTAL_SPANS = 60;

    private final List<LayoutHelper> layoutHelpers = new ArrayList<>();
    private ViewFactory viewFactory;

    public VirtualLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, TOTAL_SPANS, orientation, reverseLayout);
        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = findLayoutHelperByPosition(position);
                if (helper == null) {
                    return TOTAL_SPANS;
                }
                int span = helper.getSpanSize(position - helper.getStartPosition(), TOTAL_SPANS);
                return Math.max(1, Math.min(TOTAL_SPANS, span));
            }
        });
    }

    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    /** The helpers in position order, each with its range set. */
    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        layoutHelpers.clear();
        if (helpers != null) {
            layoutHelpers.addAll(helpers);
        }
        getSpanSizeLookup().invalidateSpanIndexCache();
        requestLayout();
    }

    public List<LayoutHelper> getLayoutHelpers() {
        return new ArrayList<>(layoutHelpers);
    }

    public LayoutHelper findLayoutHelperByPosition(int position) {
        for (LayoutHelper helper : layoutHelpers) {
            if (helper.isInRange(position)) {
                return helper;
            }
        }
        return null;
    }

    @Override
    public void calculateItemDecorationsForChild(View child, Rect outRect) {
        super.calculateItemDecorationsForChild(child, outRect);
        int position = getPosition(child);
        LayoutHelper helper = findLayoutHelperByPosition(position);
        if (helper != null) {
            helper.getItemOffsets(position - helper.getStartPosition(), TOTAL_SPANS, outRect);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, android.util.AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /**
     * Layout params of the items; mAspectRatio (width / height) is kept for the item's own use.
     */
    public static class LayoutParams extends GridLayoutManager.LayoutParams {

        public float mAspectRatio = Float.NaN;

        public LayoutParams(Context c, android.util.AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }
    }
}
