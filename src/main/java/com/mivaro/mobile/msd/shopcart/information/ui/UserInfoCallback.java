package com.mivaro.mobile.msd.shopcart.information.ui;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudInfo;

/** Draws the cart once the user's information is there: with the member's model, or without. */
class UserInfoCallback extends BaseFragmentActivity.UserInvokeListener {

    private final ShoppingCartActivity activity;
    private final Cart1CloudInfo cartInfo;

    UserInfoCallback(ShoppingCartActivity activity, Cart1CloudInfo cartInfo) {
        this.activity = activity;
        this.cartInfo = cartInfo;
    }

    @Override
    public void sucess() {
        activity.showCartInfo(cartInfo, true);
    }

    @Override
    public boolean fail() {
        activity.showCartInfo(cartInfo, false);
        return true;
    }
}
