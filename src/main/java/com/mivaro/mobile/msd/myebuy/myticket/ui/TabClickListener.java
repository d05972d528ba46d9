package com.mivaro.mobile.msd.myebuy.myticket.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;

/**
 * The title of MyebuyTicketActivity opens its menu of unused and used tickets; an entry of the
 * menu marks itself, closes the menu and loads the list of that kind.
 */
class TabClickListener implements View.OnClickListener {

    private final MyebuyTicketActivity activity;

    TabClickListener(MyebuyTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.myebuy_ticket__panel_u || id == R.id.myebuy_ticket_panel_used) {
            activity.menuSelection = id == R.id.myebuy_ticket__panel_u ? 0 : 1;
            activity.updateMenuChecks(null, activity.menuSelection);
            activity.menuPopup.dismiss();
            activity.showTicketList();
        } else {
            activity.showMenuPopup();
        }
    }
}
