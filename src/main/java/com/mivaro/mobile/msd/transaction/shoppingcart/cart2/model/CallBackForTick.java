/*
 * Callback interface that receives an address with ship and pick-up times and a pay type, or a
 * time string.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

public interface CallBackForTick {
    void getAdressInfo(String add, String shipTime, String pickUpTime, int payType);

    void getTickTime(String timeinfos);
}
