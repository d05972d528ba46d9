package com.mivaro.mobile.msd.myebuy.myticket.ui;

import com.mivaro.mobile.msd.utils.subpage.RefreshListener;

/** Pulling the ticket list down loads it again. */
class TicketRefreshListener implements RefreshListener {

    private final MyebuyTicketActivity activity;

    TicketRefreshListener(MyebuyTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.ticketListFetcher.refresh();
    }
}
