/*
 * Single-method callback that receives an int tag when a selection is made.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback;

public interface SelectionCallback {
    /**
     * 选择项回调
     */
    void onSelected(int selectedTag);
}
