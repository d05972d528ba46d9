/*
 * Forwards a tap to the adapter callback's submitSelection with the second step-type constant,
 * without passing any row or cart data.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.view.View;

import com.mivaro.mobile.msd.transaction.constants.PaymentConstants;

class SelectionSubmitClickListener implements View.OnClickListener {
    final CartExpandableListAdapter outer;

    SelectionSubmitClickListener(CartExpandableListAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public void onClick(View v) {
        outer.callback.submitSelection(PaymentConstants.stepTypes[1]);
    }
}
