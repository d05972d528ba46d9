package com.mivaro.mobile.msd.shopcart.information.ui;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.view.swipemenulistview.SwipeMenuItemListener;

/** The delete menu that a swipe opens on a cart line: asks whether to take the line out. */
class CartSwipeMenuListener implements SwipeMenuItemListener {

    private final ShoppingCartActivity activity;

    CartSwipeMenuListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, int index) {
        Object item = activity.views.cartListView.getItemAtPosition(position);
        if (item instanceof Cart1CloudProductInfo) {
            activity.showDeleteDialog((Cart1CloudProductInfo) item);
        }
    }
}
