package com.mivaro.mobile.msd.components.vlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Lays out a DelegateAdapter's sections one after the other, each as its LayoutHelper says (a
 * list, or a grid of some columns): a grid over the common multiple of the sections' columns.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    /** Divisible by every column count the sections use (1 to 6). */
    static final int SPANS = 60;

    private DelegateAdapter delegateAdapter;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = delegateAdapter == null ? null : delegateAdapter.findLayoutHelper(position);
                int span = helper == null ? 1 : Math.max(1, helper.getSpanCount());
                if (helper instanceof com.mivaro.mobile.msd.components.vlayout.layout.GridLayoutHelper
                        && ((com.mivaro.mobile.msd.components.vlayout.layout.GridLayoutHelper) helper).isAutoExpand()) {
                    int index = delegateAdapter.findOffsetPosition(position);
                    int count = delegateAdapter.findSectionCount(position);
                    int inLastRow = count % span;
                    if (inLastRow != 0 && index >= count - inLastRow) {
                        return SPANS / inLastRow;
                    }
                }
                return SPANS / span;
            }
        });
    }

    /** The sections laid out along this orientation (HORIZONTAL or VERTICAL). */
    public VirtualLayoutManager(Context context, int orientation) {
        this(context);
        setOrientation(orientation);
    }

    void setDelegateAdapter(DelegateAdapter delegateAdapter) {
        this.delegateAdapter = delegateAdapter;
    }
}
