package com.mivaro.mobile.msd.components.vlayout;

import android.graphics.Rect;

/**
 * How one section of a VirtualLayoutManager lays out its items: in how many columns, with which
 * margins around the section and gaps between items.
 */
public abstract class LayoutHelper {

    /** Columns of the section (1 for a list). */
    public abstract int getSpanCount();

    /**
     * The offsets of the item at the index in the section (of count items): the section's margins
     * at its edges, the gaps between items.
     */
    public abstract void getItemOffsets(Rect outRect, int index, int count);
}
