package moblie.msd.transcart.cart2.interfaces;

/**
 * Told of the arrival (or pick-up) time chosen in the time dialog: the time to save, its area or
 * site, the text to show and the original value, as each page names them.
 */
public interface OnOptDeliveryTimeListener {
    void optDelivertTime(String time, String area, String showTime, String originTime);
}
