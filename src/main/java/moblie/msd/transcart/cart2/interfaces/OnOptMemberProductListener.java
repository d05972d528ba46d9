package moblie.msd.transcart.cart2.interfaces;

/**
 * Told when a paid-member package is ticked or unticked on the order page.
 */
public interface OnOptMemberProductListener {
    void optMemProduct(String packageId, String state, String packageType);
}
