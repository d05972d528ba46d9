/*
 * Collects dialog text, button settings and flags in a Bundle and keeps click listeners in fields;
 * build() hands both to a new CustomDialogFragment. The keys written here ("c_title", "c_message",
 * the button text and colour keys, "cancelable", "single_right_btn") are the ones the fragment
 * reads in onCreateView. A key renamed in one class must therefore be renamed in the other.
 * Setters return this for chaining, and calling one twice keeps the last value.
 */
package com.mivaro.mobile.login.custom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * Dialog的创建器
 *
 */
public class CustomDialogBuilder {

    /**
     * Becomes the fragment's arguments in build().
     */
    private Bundle args;

    private View.OnClickListener leftListener;

    private View.OnClickListener rightListener;

    private DialogInterface.OnCancelListener cancelListener;

    private DialogInterface.OnShowListener showListener;

    private DialogInterface.OnDismissListener dismissListener;

    public CustomDialogBuilder() {
        args = new Bundle();
    }

    public CustomDialogBuilder setTitle(CharSequence title) {
        args.putCharSequence("c_title", title);
        return this;
    }

    public CustomDialogBuilder setMessage(CharSequence message) {
        args.putCharSequence("c_message", message);
        return this;
    }

    public CustomDialogBuilder setLeftButton(CharSequence leftButtonText, View.OnClickListener listener) {
        // -1 means no custom background; the fragment applies a colour only when the value is
        // above zero.
        return setLeftButton(leftButtonText, -1, listener);
    }

    public CustomDialogBuilder setLeftButton(CharSequence leftButtonText, int leftBgColor, View.OnClickListener listener) {
        args.putCharSequence("c_left_btn_text", leftButtonText);
        args.putInt("c_left_btn_bg_color", leftBgColor);
        this.leftListener = listener;
        return this;
    }

    public CustomDialogBuilder setRightButton(CharSequence rightButtonText, View.OnClickListener listener) {
        return setRightButton(rightButtonText, -1, listener);
    }

    /**
     * rightBgColor is a colour resource id, resolved later by the fragment through
     * getResources().getColor.
     */
    public CustomDialogBuilder setRightButton(CharSequence rightButtonText, int rightBgColor, View.OnClickListener listener) {
        args.putCharSequence("c_right_btn_text", rightButtonText);
        args.putInt("c_right_btn_bg_color", rightBgColor);
        this.rightListener = listener;
        return this;
    }

    public CustomDialogBuilder setCancelable(boolean cancelable) {
        args.putBoolean("cancelable", cancelable);
        return this;
    }

    public CustomDialogBuilder setSingleRightButton(boolean singleRightBtn) {
        args.putBoolean("single_right_btn", singleRightBtn);
        return this;
    }

    /**
     * Listeners go onto the fragment's fields, not into the arguments Bundle.
     */
    public CustomDialogFragment build() {
        CustomDialogFragment fragment = new CustomDialogFragment();
        fragment.setArguments(args);
        fragment.setLeftListener(leftListener);
        fragment.setRightListener(rightListener);
        fragment.setOnCancelListener(cancelListener);
        fragment.setOnDismissListener(dismissListener);
        fragment.setOnShowListener(showListener);
        return fragment;
    }
}
