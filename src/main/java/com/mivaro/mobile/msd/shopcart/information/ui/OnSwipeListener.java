package com.mivaro.mobile.msd.shopcart.information.ui;

import com.mivaro.mobile.msd.view.swipemenulistview.SwipeMenuListView;

/** While a cart line is swiped, the list isn't pulled to refresh. */
class OnSwipeListener implements SwipeMenuListView.SwipeListener {

    private final ShoppingCartActivity activity;

    OnSwipeListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {
        activity.views.cartListView.setRefreshEnabled(false);
    }

    @Override
    public void onSwipeEnd(int position) {
        activity.views.cartListView.setRefreshEnabled(!activity.isEditMode());
    }
}
