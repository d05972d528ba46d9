/*
 * Title bar of a fixed 50dp height with a left icon, a center title and right text, inflated once
 * at construction. setTitle fills it from resource ids and can hide either side by a marker value.
 * Taps on the icon or the right text go to a TitleBarClickListener as 0 or 1. setButtonsClickable
 * turns both side controls on or off together.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

public class SheetTransferTitleBar extends RelativeLayout implements View.OnClickListener {

    private ImageView leftIcon;
    private TextView titleText;
    private TextView rightText;

    private TitleBarClickListener clickListener;

    private LayoutInflater inflater;
    private View titleView;

    public SheetTransferTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public SheetTransferTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        titleView = inflater.inflate(R.layout.sheet_recharge_title, null);
        addView(titleView, LayoutParams.MATCH_PARENT, ResourceUtil.dip2px(context, 50f));

        leftIcon = (ImageView) titleView.findViewById(R.id.sheet_transfer_title_iv);
        titleText = (TextView) titleView.findViewById(R.id.sheet_transfer_title_tv);
        rightText = (TextView) titleView.findViewById(R.id.sheet_transfer_title_right);
        leftIcon.setOnClickListener(this);
        // Both side views share this class as their listener; onClick tells them apart by view id.
        rightText.setOnClickListener(this);
    }

    /**
     * leftIcon 为 1001 时隐藏左侧图标, rightText 为 1 时隐藏右侧文字
     */
    public void setTitle(int title, int leftIcon, int rightText) {
        // All three arguments are resource ids: a string for the title, a drawable for the icon
        // and a string for the right text.
        titleText.setText(title);

        // INVISIBLE rather than GONE keeps the hidden view's space, so views laid out against it
        // keep their place.
        if (leftIcon == 1001)
            this.leftIcon.setVisibility(View.INVISIBLE);
        else {
            this.leftIcon.setVisibility(View.VISIBLE);
            this.leftIcon.setImageResource(leftIcon);
        }

        if (rightText == 1)
            this.rightText.setVisibility(View.INVISIBLE);
        else {
            this.rightText.setVisibility(View.VISIBLE);
            this.rightText.setText(rightText);
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The left icon reports 0 and the right text reports 1; with no listener set, the tap is
        // dropped.
        if (viewId == R.id.sheet_transfer_title_iv) {
            if (clickListener != null)
                clickListener.onTitleBarClick(0);
        } else if (viewId == R.id.sheet_transfer_title_right) {
            if (clickListener != null)
                clickListener.onTitleBarClick(1);
        }

    }

    public void setButtonsClickable(boolean enable) {
        if (enable) {
            leftIcon.setClickable(true);
            rightText.setClickable(true);
        } else {
            // A view that is not clickable does not deliver clicks, so onClick stops firing for
            // both.
            leftIcon.setClickable(false);
            rightText.setClickable(false);
        }

    }

    public void setOnTitleClickListener(TitleBarClickListener clickListener) {
        this.clickListener = clickListener;

    }
}
