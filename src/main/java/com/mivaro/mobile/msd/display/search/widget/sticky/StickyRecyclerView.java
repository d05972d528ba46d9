package com.mivaro.mobile.msd.display.search.widget.sticky;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The goods list whose category headers stick at its top (drawn by a StickyDecoration).
 */
public class StickyRecyclerView extends RecyclerView {

    public StickyRecyclerView(Context context) {
        super(context);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
