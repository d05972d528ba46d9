/*
 * Holds references to the confirm-order screen's views in one place, so the activity and its
 * callbacks, such as the payment listener that writes detailText, can reach them through the
 * activity's view holder.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart2.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;

class ConfirmOrderViews {
    final SXSConfirmOrderInfoActivity activity;
    TextView addressText;
    TextView detailText;
    TextView totalText;
    TextView countText;
    TextView payText;
    TextView priceText;
    RelativeLayout firstLayout;
    RelativeLayout secondLayout;
    RelativeLayout thirdLayout;
    RelativeLayout fourthLayout;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    Cart2GoodsListView goodsListView;
    TextView discountText;
    EditText inputEdit;
    Button submitButton;

    /**
     * Only the activity is recorded here; every view field stays null until something assigns it,
     * so reading one earlier gives null.
     */
    ConfirmOrderViews(SXSConfirmOrderInfoActivity activity) {
        this.activity = activity;
    }
}
