package com.mivaro.mobile.msd.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The grid inside a PullToRefreshGridView. */
class InternalGridView extends GridView {

    InternalGridView(PullToRefreshGridView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
