/*
 * Passes each size change of this layout on to its hosting context, which the constructors cast to
 * SizeChangedListener, so inflating it under a context that doesn't implement that interface
 * throws a ClassCastException.
 */
package com.mivaro.mobile.msd.mixsearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class WindowSoftRelativeLayout extends RelativeLayout {

    private SizeChangedListener sizeChangedListener;

    public WindowSoftRelativeLayout(Context context) {
        super(context);
        sizeChangedListener = (SizeChangedListener) context;
    }

    public WindowSoftRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        sizeChangedListener = (SizeChangedListener) context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Values arrive unchanged; for example, a height drop from 1800 to 1000 arrives as h 1000
        // and oldh 1800.
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

}
