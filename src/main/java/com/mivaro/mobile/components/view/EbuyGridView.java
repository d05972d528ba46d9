package com.mivaro.mobile.components.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that is as tall as all its rows, for grids placed inside a scroll view, where a grid of
 * its own would show only its first row.
 */
public class EbuyGridView extends GridView {

    public EbuyGridView(Context context) {
        super(context);
    }

    public EbuyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EbuyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
