/*
 * Runnable that clicks CrinkleView's touched view when that view is disabled or unclickable and
 * CrinkleView.isPointInView accepts the event's raw coordinates for it.
 */
package com.mivaro.mobile.msd.commodity.sxslist.customview;

import android.view.MotionEvent;

class CrinkleClickTask implements Runnable {
    final CrinkleView crinkleView;
    /**
     * Assign before run: it is read without a null check once the touched view is disabled or
     * unclickable.
     */
    public MotionEvent event;
    CrinkleClickTask(CrinkleView crinkleView) {
        this.crinkleView = crinkleView;
    }
    @Override
    public void run() {
        if (crinkleView.touchedView == null) {
            return;
        }

        if (((!crinkleView.touchedView.isEnabled()) || (!crinkleView.touchedView.isClickable())) &&
                crinkleView.isPointInView(crinkleView.touchedView,(int)event.getRawX(),(int)event.getRawY()) ) {
            crinkleView.touchedView.performClick();
        }

    }
}
