/*
 * One-shot confirm dialog whose title, content, button text and click handler sit in static
 * fields. Callers set them with configure and setConfirmListener, then call showDialog, which
 * drops any dialog already under the tag and adds a fresh, non-cancelable instance. onCreateView
 * reads the statics when its view is built. dismissAndReset closes the current instance and clears
 * all of that state, and the default button handler calls it.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;

/**
 * 统一提示样式
 * 
 * 一次性使用，用完即清空
 * 
 */
public class ConfirmDialog extends DialogFragment {
	public static String title;
	public static String content;
	public static String buttonText;
	/**
	 * The dialog last shown by showDialog, closed by dismissAndReset.
	 */
	private static ConfirmDialog instance;
	private static View.OnClickListener clickListener;

	public static void configure(String title, String buttonText, String content) {
		ConfirmDialog.title = title;
		ConfirmDialog.buttonText = buttonText;
		ConfirmDialog.content = content;
	}

	/**
	 * Same as the three-argument form with no title, which hides the title view.
	 */
	public static void configure(String buttonText, String content) {
		configure(null, buttonText, content);
	}

	public static void setConfirmListener(View.OnClickListener clickListener) {
		ConfirmDialog.clickListener = clickListener;
	}

	public static void dismissAndReset() {
		if (instance != null) {
			instance.dismissAllowingStateLoss();
			instance = null;
		}
		title = null;
		content = null;
		buttonText = null;
		clickListener = null;
	}

	/**
	 * 移除已存在的对话框后显示新的对话框
	 */
	public static ConfirmDialog showDialog(FragmentManager fm) {
		// Pending transactions run first so that a dialog just added is found by its tag; an
		// IllegalStateException from this cleanup is ignored and a new dialog is shown anyway.
		try {
			fm.executePendingTransactions();
			ConfirmDialog fragment = (ConfirmDialog) fm.findFragmentByTag("confirm_dialog");
			FragmentTransaction ft = null;
			if (fragment != null) {
				ft = fm.beginTransaction();
			}
			if (ft != null) {
				ft.remove(fragment).commitAllowingStateLoss();
			}
		} catch (IllegalStateException e) {
			// do  nothing
		}
		instance = getInstance();
		// Not cancelable, so only code such as the button handler closes it; a listener given to
		// setConfirmListener replaces the default one that calls dismissAndReset.
		instance.setCancelable(false);
		instance.show(fm, "confirm_dialog");
		return instance;
	}

	/**
	 * 以给定的tag添加到FragmentManager，允许状态丢失时提交
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Creates a new instance on each call.
	 */
	private static ConfirmDialog getInstance() {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.pay_kernel_dialog_confirm, container,
				false);
		TextView titleView = (TextView) v.findViewById(R.id.dialog_title);
		TextView contentView = (TextView) v.findViewById(R.id.dialog_content);
		Button confirmButton = (Button) v.findViewById(R.id.dialog_confirm);
		if (title != null) {
			titleView.setText(title);
		} else {
			// INVISIBLE rather than GONE, so the title still takes its space when absent.
			titleView.setVisibility(View.INVISIBLE);
		}
		if (content != null) {
			contentView.setText(content);
		}
		if (buttonText != null) {
			confirmButton.setText(buttonText);
		}
		if (clickListener != null) {
			confirmButton.setOnClickListener(clickListener);
		} else {
			confirmButton.setOnClickListener(new DismissClickListener(this));
		}
		return v;
	}
}
