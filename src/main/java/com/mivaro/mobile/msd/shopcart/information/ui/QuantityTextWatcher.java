package com.mivaro.mobile.msd.shopcart.information.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;

/**
 * A goods line's quantity field: a new quantity from 1 to 99 is taken into the line, queued for
 * the server, and the totals are drawn again. The watcher is moved to whichever line its row shows.
 */
class QuantityTextWatcher implements TextWatcher {

    private final Cart1Adapter adapter;
    private Cart1CloudProductInfo productInfo;
    private ViewHolder holder;

    QuantityTextWatcher(Cart1Adapter adapter) {
        this.adapter = adapter;
    }

    void setProductInfo(Cart1CloudProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    void setViewHolder(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (productInfo == null || holder == null) {
            return;
        }
        int quantity;
        try {
            quantity = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (quantity < 1 || quantity > 99 || quantity == productInfo.getQuantity()) {
            return;
        }
        productInfo.setQuantity(quantity);
        CartManager.getInstance().operateCloudCart(productInfo, "modify");
        adapter.mCallOnActivity.onCartAction(1, null);
    }
}
