package com.mivaro.mobile.ebuy.member.myebuy.entrance.util;

import android.view.View;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.ebuy.member.R;

/**
 * Two-button dialogs of the member pages: the first button on the left, the second (the
 * confirming one) highlighted on the right. Either button closes the dialog after its listener.
 */
public final class ConfirmDialogHelper {

    private ConfirmDialogHelper() {
    }

    public static void showDialog(SuningBaseActivity activity, CharSequence title, CharSequence message,
                                  boolean cancelable, CharSequence leftText, View.OnClickListener leftListener,
                                  CharSequence rightText, View.OnClickListener rightListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CustomDialog dialog = new CustomDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setLeftButton(leftText, leftListener)
                .setRightButton(rightText, activity.getResources().getColor(R.color.white),
                        activity.getResources().getColor(R.color.myebuy_dialog_confirm), rightListener)
                .setCancelable(cancelable)
                .create();
        activity.showDialog(dialog);
    }

    public static void showConfirmDialog(SuningBaseActivity activity, CharSequence title, CharSequence message,
                                         boolean cancelable, CharSequence cancelText, View.OnClickListener cancelListener,
                                         CharSequence confirmText, View.OnClickListener confirmListener) {
        showDialog(activity, title, message, cancelable, cancelText, cancelListener, confirmText, confirmListener);
    }
}
