/*
 * Shows a dialog anchored to the bottom of the screen with male, female and cancel buttons, all
 * wired to the single click listener passed to the constructor. The dialog itself handles no
 * clicks, so the caller tells the buttons apart by view and decides when to dismiss.
 */
package com.mivaro.mobile.msd.member.info.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.msd.R;

/**
 * 自定义性别选择框
 */

public class SexSelectDialog extends Dialog {
    private Context context;
    private View.OnClickListener clickListener;

    public SexSelectDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dialog_float_up);
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with this dialog's context and installed only after all three
        // buttons have the listener.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex, null, false);

        View maleBtn = contentView.findViewById(R.id.btn_male);
        maleBtn.setOnClickListener(clickListener);
        View femaleBtn = contentView.findViewById(R.id.btn_female);
        femaleBtn.setOnClickListener(clickListener);
        View cancel = contentView.findViewById(R.id.btn_select_sex_cancel);
        cancel.setOnClickListener(clickListener);

        setContentView(contentView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;// 设置对话框显示在底部
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Tapping outside cancels the dialog without calling the click listener.
        setCanceledOnTouchOutside(true);
    }
}
