/*
 * Finishes the activity hosting the fragment when the view is tapped; getActivity() must be
 * non-null at that moment.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }

    FinishClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
