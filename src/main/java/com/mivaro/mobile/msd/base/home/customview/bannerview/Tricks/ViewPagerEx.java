package com.mivaro.mobile.msd.base.home.customview.bannerview.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the banner slider.
 */
public class ViewPagerEx extends ViewPager {

    /** Moves and fades the pages while they scroll. */
    public interface PageTransformer extends ViewPager.PageTransformer {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
