package com.mivaro.mobile.msd.myebuy.myticket.ui;

import android.widget.PopupWindow;

import com.mivaro.mobile.msd.R;

/** When the ticket menu closes, the title's arrow points down again. */
class MenuDismissListener implements PopupWindow.OnDismissListener {

    private final MyebuyTicketActivity activity;

    MenuDismissListener(MyebuyTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.homepage_icon_down, 0);
    }
}
