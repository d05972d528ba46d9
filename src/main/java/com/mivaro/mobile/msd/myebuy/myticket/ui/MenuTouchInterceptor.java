package com.mivaro.mobile.msd.myebuy.myticket.ui;

import android.view.MotionEvent;
import android.view.View;

/** A touch outside the ticket menu closes it. */
class MenuTouchInterceptor implements View.OnTouchListener {

    private final MyebuyTicketActivity activity;

    MenuTouchInterceptor(MyebuyTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.menuPopup.dismiss();
            return true;
        }
        return false;
    }
}
