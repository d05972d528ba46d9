package com.mivaro.mobile.msd.shopcart.information.ui;

/**
 * What the cart list's rows ask of the cart page: 1 redraw the totals, 2 send the changed lines
 * at once, 3 change the address, 4 confirm deleting the line given as formerResult.
 */
public interface ActivityCallback {
    void onCartAction(int action, Object formerResult);
}
