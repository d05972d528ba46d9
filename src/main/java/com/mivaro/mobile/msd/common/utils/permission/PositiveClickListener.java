/*
 * Passes a positive-button click to a DialogOnClickListener and closes the dialog; no checkbox is
 * read, so nothing is stored.
 */
package com.mivaro.mobile.msd.common.utils.permission;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final DialogOnClickListener dialogListener;

    PositiveClickListener(DialogOnClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.dialogListener.positive();
        dialog.dismiss();
    }
}
