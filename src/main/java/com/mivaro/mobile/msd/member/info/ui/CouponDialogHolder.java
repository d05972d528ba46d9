/*
 * Pairs a coupon dialog with its confirm button, coupon list, close image and two text lines; only
 * the dialog is set here, and the views start null.
 */
package com.mivaro.mobile.msd.member.info.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.ListViewForScrollView;

class CouponDialogHolder {

    final CouponReceiveDialog dialog;
    Button confirmButton;
    ListViewForScrollView couponList;
    ImageView closeView;
    TextView firstLine;
    TextView secondLine;

    CouponDialogHolder(CouponReceiveDialog dialog) {
        this.dialog = dialog;
    }
}
