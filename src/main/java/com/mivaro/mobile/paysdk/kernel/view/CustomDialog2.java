/*
 * Shows one reusable dialog fragment with an optional title, a message and up to two buttons.
 * Callers fill a Bundle with the static setters before calling showDialog. Click listeners are not
 * stored in the Bundle. They sit in static fields that onCreateView reads once and then clears, so
 * they must be set right before each showDialog call. showDialog removes any dialog already under
 * the tag "custom_dialog" and keeps the new one in a static field, and dismissDialog closes the
 * dialog held there.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;

/**
 * 自定义对话框
 * 包含“标题、文本、左右两个按钮”，方便调用
 * 
 *
 */
public class CustomDialog2 extends DialogFragment {

	/**
	 * Most recently created dialog; showDialog replaces it and dismissDialog acts on it.
	 */
	private static CustomDialog2 instance;

	/**
	 * Shared by all dialogs and consumed by the next onCreateView; if a field is null there, that
	 * button just dismisses the dialog.
	 */
	private static View.OnClickListener leftClickListener;
	private static View.OnClickListener rightClickListener;

	/**
	 * 关闭对话框
	 */
	public static void dismissDialog() {

		// Does nothing when no dialog has been shown yet; dismissing with state loss allowed
		// avoids the exception a plain dismiss throws after the activity has saved its state.
		if (instance != null) {
			try {
				instance.dismissAllowingStateLoss();
			} catch (Exception e) {
				LogUtils2.logException(e);
			}
		}
	}

	/**
	 * 设置对话框内容
	 * 
	 * @param args
	 *            Bundle
	 * @param content
	 *            String
	 */
	public static void setContent(Bundle args, String content) {
		// The key "content" is the one onCreateView reads; an empty string leaves the layout's own
		// message text in place.
		args.putString("content", content);
	}

	/**
	 * 设置左侧按钮的点击事件
	 * 
	 * @param l
	 *            OnClickListener
	 */
	public static void setLeftClickListener(View.OnClickListener l) {
		leftClickListener = l;
	}

	/**
	 * 设置左侧按钮的文本信息
	 * 
	 * @param args
	 *            Bundle
	 * @param resId
	 *            文本信息资源id
	 */
	public static void setLeftButtonText(Bundle args, int resId) {

		// Stores the resolved text rather than the id, so onCreateView needs no resource lookup;
		// an empty result hides the left button.
		args.putString("leftBtnTxt", ResourceUtils.getString5(resId));
	}

	/**
	 * 设置右侧按钮的点击事件
	 * 
	 * @param l
	 *            OnClickListener
	 */
	public static void setRightClickListener(View.OnClickListener l) {
		rightClickListener = l;
	}

	/**
	 * 设置右侧按钮的文本信息
	 * 
	 * @param args
	 *            Bundle
	 * @param resId
	 *            文本信息资源id
	 */
	public static void setRightButtonText(Bundle args, int resId) {
		args.putString("rightBtnTxt", ResourceUtils.getString5(resId));
	}

	/**
	 * 显示自定义对话框
	 * 
	 * @param fm
	 *            FragmentManager
	 * @param args
	 *            Bundle
	 */
	public static CustomDialog2 showDialog(FragmentManager fm, Bundle args) {

		try {
			// Flushes pending transactions so that a dialog added moments ago by show can be found
			// by findFragmentByTag and removed.
			fm.executePendingTransactions();
			CustomDialog2 oldDialog = (CustomDialog2) fm.findFragmentByTag("custom_dialog");
			FragmentTransaction ft = null;
			if (oldDialog != null) {
				ft = fm.beginTransaction();
			}
			if (ft != null) {
				ft.remove(oldDialog).commitAllowingStateLoss();
			}
			instance = createInstance();
			// Back presses and outside touches cannot cancel the dialog unless the caller put
			// isCancelable=true in the Bundle.
			boolean isCancel = args.getBoolean("isCancelable", false);
			instance.setCancelable(isCancel);
			// 设置参数到新的CustomDialog2
			instance.setArguments(args);
			instance.show(fm, "custom_dialog");

		} catch (IllegalStateException e) {
			LogUtils2.d("Double remove of error dialog fragment: ");

		} catch (Exception e) {
			LogUtils2.logException(e);
		}

		return instance;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Overrides the base show so the add is committed with state loss allowed, which does not
		// throw after the activity saved its state; the commit is asynchronous, hence the
		// executePendingTransactions call in showDialog.
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}

	private static CustomDialog2 createInstance() {

		CustomDialog2 ciDialog = new CustomDialog2();
		// STYLE_NO_FRAME leaves all framing to the layout and the paysdk_dialog theme.
		ciDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
		return ciDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View dialog = inflater.inflate(R.layout.pay_kernel_dialog_coustom, container, false);

		// 窗口基本元素
		String title = null;
		String content = null;
		String leftTxt = null;
		String rightTxt = null;

		// 获取窗口信息，并设置
		Bundle args = this.getArguments();
		// Without arguments every text stays null, so the title, its line and both buttons are
		// hidden.
		if (args != null) {

			if (args.containsKey("title")) {
				title = args.getString("title");
			}
			if (args.containsKey("content")) {
				content = args.getString("content");
			}
			if (args.containsKey("leftBtnTxt")) {
				leftTxt = args.getString("leftBtnTxt");
			}
			if (args.containsKey("rightBtnTxt")) {
				rightTxt = args.getString("rightBtnTxt");
			}

		}

		if (!TextUtils.isEmpty(title)) {
			((TextView)dialog.findViewById(R.id.dialog_title)).setText(title);
		} else {
			// With no title, the separator line below it is hidden too.
			dialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
			dialog.findViewById(R.id.dialog_line).setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(content)) {
			((TextView)dialog.findViewById(R.id.dialog_content)).setText(content);
		}

		Button leftBtn = (Button) dialog.findViewById(com.mivaro.mobile.paysdk.kernel.R.id.dd_left);
		Button rightBtn = (Button) dialog.findViewById(com.mivaro.mobile.paysdk.kernel.R.id.dd_right);

		// 显示左侧按钮
		if (!TextUtils.isEmpty(leftTxt)) {
			leftBtn.setText(leftTxt);
		} else {
			// With only one button visible, the remaining one gets the paysdk_dialog_btn
			// background instead of the one from the layout.
			leftBtn.setVisibility(View.GONE);
			rightBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
		}

		// 设置左侧按钮事件
		if (leftClickListener != null) {
			leftBtn.setOnClickListener(leftClickListener);
		} else {
			leftBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		// Clearing here ties each listener to one created view; a later dialog, or this one if its
		// view is created again, falls back to dismissing.
		leftClickListener = null;

		// 显示右边按钮
		if (!TextUtils.isEmpty(rightTxt)) {
			rightBtn.setText(rightTxt);
		} else {
			rightBtn.setVisibility(View.GONE);
			leftBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
		}

		// 设置右侧按钮事件
		if (rightClickListener != null) {
			rightBtn.setOnClickListener(rightClickListener);
		} else {
			rightBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		rightClickListener = null;

		return dialog;

	}
}
