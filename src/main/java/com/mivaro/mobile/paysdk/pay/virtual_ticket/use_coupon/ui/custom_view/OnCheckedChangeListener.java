package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui.custom_view;

/**
 * Told when an ImageViewCheckBox is checked or unchecked by a tap.
 */
public interface OnCheckedChangeListener {

    void onCheckedChanged(boolean isChecked);
}
