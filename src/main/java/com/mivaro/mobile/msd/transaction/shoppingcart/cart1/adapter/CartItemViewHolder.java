/*
 * Holds the views of one product row for CartProductAdapter: optional header and footer, selection
 * box, image, name, spec, price and quantity controls, plus status, tag, delete, discount, coupon
 * and stock areas. The fields are plain references that the owning adapter fills in and reads when
 * it binds a row. Only the owner is set by the constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CartItemViewHolder {
    public View headerView;
    public View footerView;

    public RelativeLayout contentLayout;
    public RelativeLayout couponLayout;
    public CheckBox selectBox;
    public ImageView productImage;
    public TextView productNameText;
    public TextView productSpecText;
    public TextView productPriceText;
    public TextView productQtyText;
    public LinearLayout qtyLayout;
    public ImageView increaseButton;
    public TextView unitText;
    public ImageView decreaseButton;
    public TextView limitText;
    public EditText qtyInput;
    public RelativeLayout statusLayout;
    public ImageView statusIcon;
    public TextView statusText;
    public RelativeLayout tagLayout;
    public TextView tagText;
    public RelativeLayout deleteLayout;
    public ImageView deleteIcon;
    public View dividerView;
    public TextView deleteText;
    public TextView discountText;
    public LinearLayout bottomLayout;
    public TextView couponText;
    public RelativeLayout stockLayout;
    LinearLayout promoLayout;
    public LinearLayout rightLayout;
    /**
     * Fixed at construction, so each holder stays tied to the adapter that created it.
     */
    final CartProductAdapter owner;

    public CartItemViewHolder(CartProductAdapter owner) {
        this.owner = owner;
    }

}
