package com.mivaro.mobile.msd.service.trans;

/**
 * Listeners of the shopping cart.
 */
public interface IShopcartListener {

    /** Told when the cart changed: its content (the cart's JSON) and its total quantity. */
    interface IOnShopcartChangeListener {
        void onChange(String result, int errorCode);

        void onTotalQtyChange(String result, int errorCode);
    }
}
