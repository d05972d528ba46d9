/*
 * A ViewPager that ignores touch entirely: it never intercepts and never consumes touch events, so
 * swiping cannot change pages.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Description: 平台贷款不可滑动的ViewPager
 */

class RxdPLNoScrollViewPager : ViewPager {
    /**
     * A null context fails here with a NullPointerException instead of reaching ViewPager.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
