/*
 * Holds the view references for the order confirmation screen so the activity and its helpers can
 * share them. The fields are package-private and start null. The holder never looks views up
 * itself, so each view must be assigned before anything reads it. OrderInfoCallback, for example,
 * writes the price text through this holder.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;

class ConfirmOrderViewHolder {
    final WMConfirmOrderInfoActivity activity;
    RelativeLayout headerLayout;
    TextView titleText;
    TextView subtitleText;
    TextView addressText;
    RelativeLayout priceLayout;
    TextView priceText;
    TextView totalText;
    RelativeLayout couponLayout;
    TextView discountText;

    TextView couponText;
    TextView countText;
    EditText remarkEdit;
    Cart2GoodsListView goodsListView;
    RelativeLayout footerLayout;
    TextView noteText;
    TextView payText;
    Button submitButton;

    /**
     * Keeps the owning activity so collaborators can reach the activity and its views together.
     */
    ConfirmOrderViewHolder(WMConfirmOrderInfoActivity activity) {
        this.activity = activity;
    }
}
