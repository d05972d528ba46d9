/*
 * Callback with one method, verifySuccess, which receives a coupons string.
 */
package moblie.msd.transcart.groupbuy.interfaces;

public interface OnGroupBuyOptVerifyListener {
    /**
     * verify
     */
    void verifySuccess(String coupons);
}
