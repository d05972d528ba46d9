package com.mivaro.mobile.msd.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's message dialog: an optional title, one or two lines of message, and up to two buttons.
 * A button whose text is empty is hidden. A button runs its listener and then closes the dialog,
 * unless auto-dismiss is turned off.
 */
public class CustomDialog extends ConfirmDialog {

    private final View.OnClickListener positiveListener;
    private final View.OnClickListener negativeListener;
    private DialogInterface.OnCancelListener cancelListener;
    private boolean autoDismiss = true;
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside = true;

    public CustomDialog(Activity activity, View.OnClickListener positiveListener,
            View.OnClickListener negativeListener) {
        super(activity);
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public CustomDialog(Activity activity, final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener) {
        super(activity);
        this.positiveListener = positiveListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        };
        this.negativeListener = negativeListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        };
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    /** With false, the buttons leave the dialog open; their listeners close it when they will. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /** With false, the back key doesn't close the dialog. */
    public void setCancelAllowed(boolean allowed) {
        this.cancelable = allowed;
        if (dialog != null) {
            dialog.setCancelable(allowed);
        }
    }

    /** With false, a touch outside the dialog doesn't close it. */
    public void setCancelEnabled(boolean enabled) {
        this.cancelOnTouchOutside = enabled;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(enabled);
        }
    }

    @Override
    public Dialog createDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(text(android.R.id.title, 18), matchWrap());
        root.addView(text(android.R.id.message, 15), matchWrap());
        root.addView(text(android.R.id.text2, 15), matchWrap());
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(android.R.id.button2, negativeListener),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(android.R.id.button1, positiveListener),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, matchWrap());
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        prepareDialog(dialog);
        return dialog;
    }

    @Override
    public void prepareDialog(Dialog dialog) {
        show(dialog, android.R.id.title, title);
        show(dialog, android.R.id.message, message);
        show(dialog, android.R.id.text2, message2);
        show(dialog, android.R.id.button1, positiveText);
        show(dialog, android.R.id.button2, negativeText);
    }

    private static void show(Dialog dialog, int id, CharSequence text) {
        TextView view = (TextView) dialog.findViewById(id);
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(int id, int sp) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setTextSize(sp);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 8, 0, 8);
        return view;
    }

    private Button button(int id, final View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setId(id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (autoDismiss && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return button;
    }
}
