/*
 * Plain holder for the action sheet's four clickable areas, filled by ActionSheetDialog.bindViews
 * and read by its click binding.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 渠道选择弹框的视图组
 */
class ActionSheetViews {
    RelativeLayout dismissArea;
    RelativeLayout cancelArea;
    LinearLayout firstOptionArea;
    LinearLayout secondOptionArea;

    final ActionSheetDialog dialog;

    ActionSheetViews(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }
}
