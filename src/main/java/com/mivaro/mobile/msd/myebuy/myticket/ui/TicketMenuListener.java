package com.mivaro.mobile.msd.myebuy.myticket.ui;

import com.mivaro.mobile.msd.view.FlowMenuListener;

/** A status picked in the ticket page's menu bar: the first shows the unused tickets, the others the used ones. */
class TicketMenuListener implements FlowMenuListener {

    private final MyebuyTicketActivity activity;

    TicketMenuListener(MyebuyTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.menuSelection = position == 0 ? 0 : 1;
        activity.updateMenuChecks(null, activity.menuSelection);
        activity.showTicketList();
    }
}
