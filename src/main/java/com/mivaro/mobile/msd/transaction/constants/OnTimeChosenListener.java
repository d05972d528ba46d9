package com.mivaro.mobile.msd.transaction.constants;

/**
 * Told when the user has chosen a delivery date and time in the arrival-time dialog.
 */
public interface OnTimeChosenListener {

    void onTimeChosen(String date, String time);
}
