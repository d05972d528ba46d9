/*
 * Confirm handler of the call hint dialog: starts an ACTION_CALL intent when some activity can
 * handle it, then dismisses the dialog either way.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaro.mobile.epa.advancedauth.b.HintDialog;

class CallClickListener implements View.OnClickListener {

    final CallDialogClickListener parent;

    CallClickListener(CallDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Uri number = Uri.parse("");
        Intent intent = new Intent(Intent.ACTION_CALL, number);
        // resolveActivity returning null skips the start and avoids an ActivityNotFoundException.
        if (intent.resolveActivity(parent.fragment.getActivity().getPackageManager()) != null) {
            parent.fragment.getActivity().startActivity(intent);
        }
        HintDialog.dismissDialog();
    }

}
