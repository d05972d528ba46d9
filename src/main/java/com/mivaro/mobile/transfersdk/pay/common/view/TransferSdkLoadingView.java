/*
 * Loading indicator view: both constructors inflate the progress layout and add it as the only
 * child of this LinearLayout.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.transfersdk.pay.R;

/** 网络加载loading类。 */

public class TransferSdkLoadingView extends LinearLayout {
    private LayoutInflater inflater;
    private View rootView;

    public TransferSdkLoadingView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    
    public TransferSdkLoadingView(Context context){
        super(context);
        initView(context);
    }
    
    private void initView(Context context){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent drops the layout root's own layout params, so addView applies
        // LinearLayout's default params instead.
        rootView = inflater.inflate(R.layout.sheet_transfer_progress_view, null);
        addView(rootView);
    }
}
