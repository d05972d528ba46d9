package com.mivaro.mobile.msd.interestpoint.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.interestpoint.R;

/**
 * A title, a message and confirm/cancel buttons, each telling its listener.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private CharSequence titleText;
    private CharSequence messageText;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setMessageText(CharSequence messageText) {
        this.messageText = messageText;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_interestpoint_confirm);
        ((TextView) findViewById(R.id.tv_confirm_title)).setText(titleText);
        ((TextView) findViewById(R.id.tv_confirm_message)).setText(messageText);
        findViewById(R.id.tv_confirm_ok).setOnClickListener(this);
        findViewById(R.id.tv_confirm_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm_ok) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
