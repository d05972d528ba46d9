package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;

/** Notes which goods line's quantity the user is typing into, so a redraw keeps its focus. */
class QuantityTouchListener implements View.OnTouchListener {

    private final Cart1Adapter adapter;
    private final Cart1CloudProductInfo bean;

    QuantityTouchListener(Cart1Adapter adapter, Cart1CloudProductInfo bean, ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            adapter.touchMap.clear();
            adapter.touchMap.put(bean.cmmdtyCode, Boolean.TRUE);
        }
        return false;
    }
}
