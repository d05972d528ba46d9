package com.mivaro.mobile.msd.mixsearch.view;

/**
 * Told of every size change of WindowSoftRelativeLayout (the soft keyboard opening or closing).
 */
public interface SizeChangedListener {

    void onSizeChanged(int w, int h, int oldw, int oldh);
}
