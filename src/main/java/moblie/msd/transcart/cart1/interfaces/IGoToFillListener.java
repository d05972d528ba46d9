package moblie.msd.transcart.cart1.interfaces;

/**
 * Told when the user leaves a coupon list for the fill-up (collect bill) page of a coupon, so the
 * list can close.
 */
public interface IGoToFillListener {
    void onJumpFill();
}
