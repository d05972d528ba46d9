package com.mivaro.epa_plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A one-row list of cells that scrolls sideways: a grid with one column a cell, as wide as its
 * cells together, placed in a HorizontalScrollView.
 */
public class HorizontalListView extends GridView {

    /** The width of one cell, in dp. */
    private static final int CELL_WIDTH_DP = 80;

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the adapter's cells side by side. */
    public void bindAdapter(ListAdapter adapter) {
        int count = adapter.getCount();
        int cellWidth = (int) (CELL_WIDTH_DP * getResources().getDisplayMetrics().density);
        setStretchMode(NO_STRETCH);
        setColumnWidth(cellWidth);
        setNumColumns(Math.max(count, 1));
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = cellWidth * Math.max(count, 1);
            setLayoutParams(params);
        }
        setAdapter(adapter);
    }
}
