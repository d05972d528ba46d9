package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.utils.ToastUtil;

/** A goods line's plus button: one more, up to 99. */
class QuantityPlusListener implements View.OnClickListener {

    private final Cart1CloudProductInfo bean;
    private final ViewHolder holder;

    QuantityPlusListener(Cart1Adapter adapter, Cart1CloudProductInfo bean, ViewHolder holder) {
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int quantity = bean.getQuantity();
        if (quantity < 99) {
            holder.quantityEdit.setText(String.valueOf(quantity + 1));
        } else {
            ToastUtil.showMessage(R.string.less_stock_warning);
        }
    }
}
