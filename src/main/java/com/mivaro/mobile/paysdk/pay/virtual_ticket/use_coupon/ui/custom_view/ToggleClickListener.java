package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui.custom_view;

import android.view.View;

/**
 * A tap on the box toggles it.
 */
class ToggleClickListener implements View.OnClickListener {

    final ImageViewCheckBox checkBox;

    ToggleClickListener(ImageViewCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.toggle();
    }
}
