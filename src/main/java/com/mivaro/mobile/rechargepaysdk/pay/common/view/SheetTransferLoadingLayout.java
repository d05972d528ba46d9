/*
 * Fixed-height button body that switches between a progress indicator and a text label. It
 * inflates its layout once, adds it at full width and 52dp tall, and starts in state 2. Callers
 * then move it between states through setState.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

/**
 * Function:进度按钮
 **/
public class SheetTransferLoadingLayout extends FrameLayout {
    private LayoutInflater inflater;
    private View contentView;
    private TextView progressText;
    private LinearLayout progressLayout;

    public SheetTransferLoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public SheetTransferLoadingLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    private void init(Context context){
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.sheet_recharge_progress_button,null);
        addView(contentView,FrameLayout.LayoutParams.MATCH_PARENT,ResourceUtil.dip2px(context,52f));

        progressLayout = (LinearLayout) contentView.findViewById(R.id.sheet_transfer_pb_ll);
        progressText = (TextView) contentView.findViewById(R.id.sheet_transfer_pb_tv);
        // State 2 is applied here so the label shows text before any caller sets a state.
        setState(2);

    }

    /**
     * 1: 显示进度, 2: 确认支付, 3: 免密支付文案
     */
    public void setState(int state){

        switch (state){
            case 1:
                // Only visibility changes here; the label keeps its text while hidden.
                progressLayout.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.GONE);
                break;
            case 2:
                progressText.setText(R.string.paysdk_confrim_pay);
                progressLayout.setVisibility(View.GONE);
                progressText.setVisibility(View.VISIBLE);
                break;
            case 3:
                progressText.setText(R.string.transfersdk_dense_pay_protol_pay);
                progressLayout.setVisibility(View.GONE);
                progressText.setVisibility(View.VISIBLE);
                break;
            // Any other value leaves both views as they were.
            default:
                break;
        }

    }

}
