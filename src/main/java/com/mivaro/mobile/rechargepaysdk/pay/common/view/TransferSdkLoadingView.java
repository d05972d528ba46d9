/*
 * Linear layout that inflates a fixed progress view once at construction and adds it as a child.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.rechargepaysdk.pay.R;

public class TransferSdkLoadingView extends LinearLayout {

    private LayoutInflater inflater;
    private View contentView;

    public TransferSdkLoadingView(Context context) {
        super(context);
        init(context);
    }

    public TransferSdkLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.sheet_recharge_progress_view, null);


        // Added without explicit layout params, so its size comes from LinearLayout's default
        // params for the current orientation.
        addView(contentView);

    }
}
