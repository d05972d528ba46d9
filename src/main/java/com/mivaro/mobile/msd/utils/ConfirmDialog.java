package com.mivaro.mobile.msd.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

/**
 * A dialog that a BaseFragmentActivity registers and shows under its own id: it builds the dialog
 * when the activity asks (onCreateDialog), fills it before each showing (onPrepareDialog) and keeps
 * its texts across a recreation of the activity.
 */
public abstract class ConfirmDialog {

    protected final Activity activity;
    CharSequence title;
    CharSequence message;
    CharSequence message2;
    CharSequence positiveText;
    CharSequence negativeText;
    Dialog dialog;

    protected ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    /** Builds the dialog; the activity calls it the first time the dialog is shown. */
    public abstract Dialog createDialog();

    /** Puts the current texts into the dialog before it shows. */
    public void prepareDialog(Dialog dialog) {
    }

    public Dialog getDialog() {
        return dialog;
    }

    void setTexts(CharSequence title, CharSequence message, CharSequence message2,
            CharSequence positiveText, CharSequence negativeText) {
        this.title = title;
        this.message = message;
        this.message2 = message2;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public void saveState(Bundle outState, int index) {
        outState.putCharSequence("dialog_title" + index, title);
        outState.putCharSequence("dialog_message" + index, message);
        outState.putCharSequence("dialog_message2" + index, message2);
        outState.putCharSequence("dialog_positive" + index, positiveText);
        outState.putCharSequence("dialog_negative" + index, negativeText);
    }

    public void restoreState(Bundle savedState, int index) {
        title = savedState.getCharSequence("dialog_title" + index);
        message = savedState.getCharSequence("dialog_message" + index);
        message2 = savedState.getCharSequence("dialog_message2" + index);
        positiveText = savedState.getCharSequence("dialog_positive" + index);
        negativeText = savedState.getCharSequence("dialog_negative" + index);
    }
}
