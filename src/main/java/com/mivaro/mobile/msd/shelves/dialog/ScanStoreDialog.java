/*
 * Builds a dialog that shows one text message in a custom layout and style, and returns it without
 * showing it. The caller decides when to show and dismiss it; the scan screen shows it for two
 * seconds.
 */
package com.mivaro.mobile.msd.shelves.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * 扫码正确提示Dialog
 */
public class ScanStoreDialog {

	public static Dialog createScanStoreDialog(Context context, String text) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_scan_store, null);
		TextView tips = (TextView) view.findViewById(R.id.tv_alert_text);
		tips.setText(text);
		Dialog dialog = new Dialog(context, R.style.scan_store_dialog);
		// The content view wraps its content, so the dialog's size follows the message text.
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return dialog;
	}

}
