/*
 * Passes a negative-button click, with the checkbox state, to a DialogOnClickListener and then
 * closes the dialog.
 */
package com.mivaro.mobile.msd.common.utils.permission;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final DialogOnClickListener dialogListener;
    final CheckBox checkBox;

    NegativeClickListener(DialogOnClickListener dialogListener, CheckBox checkBox) {
        this.dialogListener = dialogListener;
        this.checkBox = checkBox;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The checkbox is read at click time, not when this listener is built.
        this.dialogListener.negative(checkBox.isChecked());
        dialog.dismiss();
    }
}
