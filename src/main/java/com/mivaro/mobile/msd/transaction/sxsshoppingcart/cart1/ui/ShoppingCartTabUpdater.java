/*
 * Passes tab title updates to the countTexts of the fragment's views.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

/**
 * @see TabTextCallback
 */

class ShoppingCartTabUpdater implements TabTextCallback {
    final ShoppingCartFragment fragment;
    ShoppingCartTabUpdater(ShoppingCartFragment frag) {
        fragment = frag;
    }

    @Override
    public void setTabText(String title, int tab) {
        // An out-of-range tab index throws ArrayIndexOutOfBoundsException.
        fragment.views.countTexts[tab].setText(title);
    }

}
