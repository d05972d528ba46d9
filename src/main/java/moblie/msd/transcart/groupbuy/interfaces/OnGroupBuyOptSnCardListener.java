/*
 * Callback pair: optQuerySnCard takes two boolean flags, and disShowToast takes an image URL
 * string.
 */
package moblie.msd.transcart.groupbuy.interfaces;

public interface OnGroupBuyOptSnCardListener {
    /**
     * query sncard
     */
    void optQuerySnCard(boolean pIsSncardAdd, boolean pIsPassWord);

    void disShowToast(String imgUrl);
}
