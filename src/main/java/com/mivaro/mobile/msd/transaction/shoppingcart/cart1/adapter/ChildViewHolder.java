/*
 * Caches the views of one item row so that CartExpandableListAdapter.getChildView looks them up
 * only when a row is first inflated. The holder is stored as the row's tag and read back when the
 * row is recycled.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChildViewHolder {
    LinearLayout topLayout;
    CheckBox checkBox;
    ImageView productImage;
    TextView productNameText;
    TextView productSpecText;
    TextView productPriceText;
    TextView productOldPriceText;
    TextView arrivalText;
    ImageView increaseButton;
    ImageView decreaseButton;
    EditText qtyInput;
    LinearLayout qtyLayout;
    public RelativeLayout statusLayout;
    public ImageView statusIcon;
    public TextView removeText;
    public LinearLayout promoLayout;
    public TextView promoTagText;
    LinearLayout discountLayout;
    TextView discountText;
    TextView errorText;
    public TextView moveToFavText;
    public TextView deleteText;
    /**
     * The adapter that created this holder; set once and never changed.
     */
    final CartExpandableListAdapter owner;

    ChildViewHolder(CartExpandableListAdapter owner) {
        this.owner = owner;
    }
}
