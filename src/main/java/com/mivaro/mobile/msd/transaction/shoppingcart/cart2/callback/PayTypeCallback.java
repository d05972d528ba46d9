package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback;

/**
 * The pay type chosen in PayChooseDialog: "01" pay online, "04" Alipay.
 */
public interface PayTypeCallback {

    void onPayTypeSelected(String type);
}
