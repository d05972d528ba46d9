package com.mivaro.mobile.msd.shopcart.information.logical;

import com.mivaro.mobile.msd.host.tabhost.SuningTabActivity;

import java.lang.ref.WeakReference;

/**
 * Ties the cart count to the tab page's cart button: the page in front is bound, and shows the
 * count that the cart holds now.
 */
public final class CartLogical {

    private static final CartLogical INSTANCE = new CartLogical();
    private WeakReference<SuningTabActivity> tabActivity = new WeakReference<SuningTabActivity>(null);

    private CartLogical() {
    }

    public static CartLogical getInstance() {
        return INSTANCE;
    }

    public void bindTabActivity(SuningTabActivity activity) {
        tabActivity = new WeakReference<SuningTabActivity>(activity);
        activity.updCartNum(CartManager.getInstance().getBtnCartQuntity());
    }
}
