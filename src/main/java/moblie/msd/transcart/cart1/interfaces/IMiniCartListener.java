package moblie.msd.transcart.cart1.interfaces;

/**
 * The floating mini cart bar, as its cart fragment drives it: totals, empty state, the settle
 * button and closing the panel.
 */
public interface IMiniCartListener {
    void updateFloatMiniCart(String totalPrice, String totalDiscount, String countNumber);

    void closeMiniCart();

    /**
     * @param showEmpty View.VISIBLE to show the empty-cart tip, else View.GONE
     */
    void showEmptyUI(int showEmpty);

    void setSubmitEnable(boolean flag);
}
