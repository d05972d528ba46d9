package com.mivaro.mobile.msd.worthbuy.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling up over the favourites loads their next page.
 */
class FavoriteGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final FavoriteActivity activity;

    FavoriteGestureListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (velocityY < 0) {
            activity.page++;
            FavoriteActivity.requestPage(activity, activity.page);
        }
        return false;
    }
}
