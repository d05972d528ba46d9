package com.mivaro.mobile.msd.utils.subpage;

/** Told when a FlipTicketView starts turning to its other face. */
public interface FlipObserver {
    void onFlipStart(FlipTicketView view);
}
