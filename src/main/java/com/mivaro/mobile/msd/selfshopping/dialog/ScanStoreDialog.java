/*
 * Builds a dialog that shows the given text in the scan-store layout, sized to wrap its content.
 * The dialog is returned without being shown, so the caller must call show on it.
 */
package com.mivaro.mobile.msd.selfshopping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class ScanStoreDialog {

    public static Dialog createScanStoreDialog(Context context, String alertText) {
        // The view is inflated with no parent, so the layout params passed to setContentView set
        // its size.
        View alertLayout = LayoutInflater.from(context).inflate(R.layout.dialog_scan_store, null);
        TextView alertTextView = (TextView) alertLayout.findViewById(R.id.tv_alert_text);
        alertTextView.setText(alertText);
        Dialog alertDialog = new Dialog(context, R.style.scan_store_dialog);
        alertDialog.setContentView(alertLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return alertDialog;
    }
}
