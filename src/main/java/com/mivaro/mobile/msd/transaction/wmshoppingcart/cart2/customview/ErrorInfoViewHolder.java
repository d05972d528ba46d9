/*
 * Holds an image view and three text views, plus a final reference to the WMErrorInfoDialog given
 * at construction.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview;

import android.widget.ImageView;
import android.widget.TextView;

class ErrorInfoViewHolder {

    ImageView imageView;
    TextView titleView;
    TextView quantityView;
    TextView statusView;

    final WMErrorInfoDialog dialog;

    ErrorInfoViewHolder(WMErrorInfoDialog dialog) {
        this.dialog = dialog;
    }
}
