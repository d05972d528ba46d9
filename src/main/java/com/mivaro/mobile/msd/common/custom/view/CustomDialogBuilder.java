/*
 * Collects the dialog texts and cancelable flag in a Bundle and the click callbacks in fields,
 * then build() passes both to a new CustomDialog2. Setters return the builder for chaining and can
 * be called in any order; calling one twice keeps the last value. The Bundle keys must match the
 * ones CustomDialog2 reads in onCreateView.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class CustomDialogBuilder {

    private Bundle arguments = new Bundle();
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    public CustomDialogBuilder() {
    }

    public CustomDialogBuilder setTitle(CharSequence title) {
        arguments.putCharSequence("c_title", title);
        return this;
    }

    public CustomDialogBuilder setMessage(CharSequence message) {
        arguments.putCharSequence("c_message", message);
        return this;
    }

    /**
     * A null or empty label with a non-null listener still gives a visible button, showing the
     * layout's default text.
     */
    public CustomDialogBuilder setLeftButton(CharSequence leftBtnText, View.OnClickListener listener) {
        arguments.putCharSequence("c_left_btn_text", leftBtnText);
        this.leftClickListener = listener;
        return this;
    }

    public CustomDialogBuilder setRightButton(CharSequence rightBtnText, View.OnClickListener listener) {
        arguments.putCharSequence("c_right_btn_text", rightBtnText);
        this.rightClickListener = listener;
        return this;
    }

    public CustomDialogBuilder setCancelable(boolean cancelable) {
        arguments.putBoolean("cancelable", cancelable);
        return this;
    }

    /**
     * Arguments are attached before the fragment is shown so onCreateView can read them; listener
     * fields are passed on as references.
     */
    public CustomDialog2 build() {
        CustomDialog2 dialog = new CustomDialog2();
        dialog.setArguments(arguments);
        dialog.setLeftClickListener(leftClickListener);
        dialog.setRightClickListener(rightClickListener);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnShowListener(showListener);
        return dialog;
    }
}
