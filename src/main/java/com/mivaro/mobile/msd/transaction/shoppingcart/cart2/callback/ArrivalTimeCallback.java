package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback;

/**
 * Choices made in the pick-up dialogs of the order confirmation: the pick-up time and the pick-up
 * station.
 */
public interface ArrivalTimeCallback {

    /**
     * time is the chosen date, then a space and the time slot when there is one.
     */
    void onArrivalTimeSelected(String time);

    /**
     * position is the station's index in the list the dialog shows.
     */
    void onPickUpStationSelected(String stationId, String address, String phone, int position);
}
