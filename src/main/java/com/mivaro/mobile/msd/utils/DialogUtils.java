package com.mivaro.mobile.msd.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;

/**
 * Builds the app's message dialogs and shows them. A dialog made for a BaseFragmentActivity is
 * registered with it, and shown under its id, so that it survives a pause and a recreation; for
 * any other activity it is shown at once.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    private static CustomDialog register(Activity activity, CustomDialog dialog) {
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).registerDialog(dialog);
        }
        return dialog;
    }

    private static void display(Activity activity, ConfirmDialog dialog, CharSequence title,
            CharSequence message, CharSequence message2, CharSequence positive, CharSequence negative) {
        if (dialog == null || activity == null || activity.isFinishing()) {
            return;
        }
        dialog.setTexts(title, message, message2, positive, negative);
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).displayDialog(dialog);
        } else {
            dialog.createDialog().show();
        }
    }

    // ----- dialogs with a confirm and a cancel button

    public static ConfirmDialog createConfirmDialog(Activity activity, View.OnClickListener positive,
            View.OnClickListener negative) {
        return register(activity, new CustomDialog(activity, positive, negative));
    }

    public static ConfirmDialog createConfirmDialog(Activity activity,
            DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        return register(activity, new CustomDialog(activity, positive, negative));
    }

    public static ConfirmDialog createDialog(Activity activity, View.OnClickListener positive,
            View.OnClickListener negative) {
        return createConfirmDialog(activity, positive, negative);
    }

    public static ConfirmDialog buildDialog(Activity activity, View.OnClickListener positive,
            View.OnClickListener negative) {
        return createConfirmDialog(activity, positive, negative);
    }

    public static ConfirmDialog createButtonListener(Activity activity, View.OnClickListener positive,
            View.OnClickListener negative) {
        return createConfirmDialog(activity, positive, negative);
    }

    public static ConfirmDialog createConfirmAccessor(Activity activity, View.OnClickListener positive,
            View.OnClickListener negative) {
        return createConfirmDialog(activity, positive, negative);
    }

    public static ConfirmDialog createExitAccessor(Activity activity, View.OnClickListener positive,
            View.OnClickListener negative) {
        return createConfirmDialog(activity, positive, negative);
    }

    public static ConfirmDialog createTwoButtonListener(Activity activity, View.OnClickListener positive,
            View.OnClickListener negative) {
        return createConfirmDialog(activity, positive, negative);
    }

    /** A confirm and a cancel button, and a listener for the back key. */
    public static ConfirmDialog createListener(Activity activity, View.OnClickListener positive,
            View.OnClickListener negative, DialogInterface.OnCancelListener cancel) {
        CustomDialog dialog = new CustomDialog(activity, positive, negative);
        dialog.setOnCancelListener(cancel);
        return register(activity, dialog);
    }

    /** A message dialog with one button that closes it. */
    public static ConfirmDialog createAlertAccessor(Activity activity) {
        return register(activity, new CustomDialog(activity, (View.OnClickListener) null, null));
    }

    public static void showConfirmDialog(Activity activity, ConfirmDialog dialog, CharSequence title,
            CharSequence message, CharSequence positive, CharSequence negative) {
        display(activity, dialog, title, message, null, positive, negative);
    }

    public static void showDialog(Activity activity, ConfirmDialog dialog, CharSequence title,
            CharSequence message, CharSequence positive, CharSequence negative) {
        display(activity, dialog, title, message, null, positive, negative);
    }

    /** Shows the dialog (as showDialog does); its built dialog is then there through getDialog. */
    public static void setupDialog(Activity activity, ConfirmDialog dialog, CharSequence title,
            CharSequence message, CharSequence positive, CharSequence negative) {
        display(activity, dialog, title, message, null, positive, negative);
    }

    public static void showConfirmMessage(Activity activity, ConfirmDialog dialog, CharSequence title,
            CharSequence message, CharSequence positive, CharSequence negative) {
        display(activity, dialog, title, message, null, positive, negative);
    }

    /** A title, two lines of message, and the texts of the two buttons. */
    public static void showTwoButtonDialog(Activity activity, ConfirmDialog dialog, CharSequence title,
            CharSequence message, CharSequence message2, CharSequence negative, CharSequence positive) {
        display(activity, dialog, title, message, message2, positive, negative);
    }

    /** A title, a heading line and a description, and the texts of the two buttons. */
    public static void showTitledMessage(Activity activity, ConfirmDialog dialog, CharSequence title,
            CharSequence heading, CharSequence description, CharSequence positive, CharSequence negative) {
        display(activity, dialog, title, heading, description, positive, negative);
    }

    // ----- message dialogs with one button

    public static void showMessage(Activity activity, ConfirmDialog dialog, CharSequence title,
            CharSequence message) {
        display(activity, dialog, title, message, null, activity.getString(R.string.pub_confirm), null);
    }

    public static void showTwoLineMessage(Activity activity, ConfirmDialog dialog, CharSequence title,
            CharSequence line1, CharSequence line2) {
        display(activity, dialog, title, line1, line2, activity.getString(R.string.pub_confirm), null);
    }

    // ----- popups

    /**
     * Shows content in a popup of the given size at the bottom of the window; anchor only tells the
     * window's token. The popup closes on a touch outside it.
     */
    public static PopupWindow showPopupWindow(Window window, View content, int width, int height,
            View anchor) {
        PopupWindow popupWindow = new PopupWindow(content, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        View parent = anchor != null ? anchor : window.getDecorView();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
}
