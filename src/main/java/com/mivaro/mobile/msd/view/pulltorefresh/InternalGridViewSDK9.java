package com.mivaro.mobile.msd.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/** The grid inside a PullToRefreshGridView on SDK 9 and later. */
final class InternalGridViewSDK9 extends InternalGridView {

    InternalGridViewSDK9(PullToRefreshGridView owner, Context context, AttributeSet attrs) {
        super(owner, context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
