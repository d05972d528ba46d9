package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * "Paying..." over the password page while the payment is sent.
 */
public class SheetPayLoadingView extends LinearLayout {

    public SheetPayLoadingView(Context context) {
        this(context, null);
    }

    public SheetPayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sheet_pay_loading_view, this, true);
        setClickable(true);
    }
}
