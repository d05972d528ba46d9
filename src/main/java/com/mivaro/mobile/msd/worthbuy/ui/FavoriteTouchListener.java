package com.mivaro.mobile.msd.worthbuy.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the grid's touches to the page's gesture detector; the grid still gets them.
 */
class FavoriteTouchListener implements View.OnTouchListener {

    private final FavoriteActivity activity;

    FavoriteTouchListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
