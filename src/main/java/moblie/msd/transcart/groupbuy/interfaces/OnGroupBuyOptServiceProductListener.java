/*
 * Callback with one method, optProduct, which hands four string values to the implementer.
 */
package moblie.msd.transcart.groupbuy.interfaces;

/**
 * Add the service
 */
public interface OnGroupBuyOptServiceProductListener {

    void optProduct(String attch, String gift, String extraA, String extraO);
}
