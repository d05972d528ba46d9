package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;

/** "Cancel" of the delete dialog: the lines stay; the list is drawn again to undo a half swipe. */
class DeleteCancelListener implements View.OnClickListener {

    private final ShoppingCartActivity activity;

    DeleteCancelListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.views.cartListView.invalidateViews();
    }
}
