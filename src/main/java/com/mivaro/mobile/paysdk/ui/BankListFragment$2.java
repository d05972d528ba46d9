package com.mivaro.mobile.paysdk.ui;

import android.view.View;

class BankListFragment$2
        implements View.OnClickListener {
    final BankListFragment outerFragment;

    BankListFragment$2(BankListFragment fragment) {
        outerFragment = fragment;
    }

    /**
     * The close button finishes the host activity.
     */
    @Override
    public void onClick(View view) {
        outerFragment.activity.finish();
    }
}
