/*
 * Shows a non-cancelable tip dialog that closes itself after a delay and then calls an optional
 * TimeEndListener. show swaps out any earlier dialog, stores the tip text and listener in static
 * fields, adds the new fragment, and posts a delayed message to a static Handler. When that
 * message fires, the handler dismisses the dialog and calls the listener. onCreateView reads the
 * tip from the static field, so the text must be set before the view is created.
 */
package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * DialogFragment自动延时消失框
 */
public class SdkToastDialog extends DialogFragment {

	/**
	 * Dialog
	 */
	private static SdkToastDialog mDialog;
	/**
	 * 提示内容
	 */
	private static String tipContent;

    /**
     * NAME
     */
    public static final String NAME = "SdkToastDialog";
	
	/**
	 * 时间到结束事件
	 */
    static TimeEndListener endListener;
	
	/**
	 * 关闭Dialoger
	 */
	public static void dismissDialog() {
		if (mDialog != null) {
			try {
				// Cleared here as well, so a view created after dismissal shows the layout's
				// default text.
				tipContent = null;
				mDialog.dismissAllowingStateLoss();
			} catch (Exception e) {
				LogUtils.e(e);
			}
		}
	}
	/**
	 * 延时关闭Dialog
	 */
	private static Handler delayHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			// show removes an earlier pending message first, so the delay of the current dialog
			// dismisses it and then runs endListener.
			dismissDialog();
			if(endListener != null) {
				endListener.timeEnd();
			}
		}
	};
	
	/**
	 * 实例化
	 */
	private static SdkToastDialog newInstance() {
		SdkToastDialog dialog = new SdkToastDialog();
		dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
		return dialog;
	}

	/**
	 * 显示Dialoger  show()
	 */
	public static void show(FragmentManager manager, String tip, long delayMillis, TimeEndListener listener) {
		try {
			manager.executePendingTransactions();
			FragmentTransaction ft = null;

			SdkToastDialog previousDialogFragment =
					(SdkToastDialog) manager.findFragmentByTag(NAME);
			if (previousDialogFragment != null) {
				ft = manager.beginTransaction();
			}
			if (ft != null) {
				ft.remove(previousDialogFragment).commitAllowingStateLoss();
			}
			// Cancels a previous dialog's timer so it cannot close the new dialog early or fire
			// the old listener.
			delayHandler.removeMessages(0);
			mDialog = newInstance();
			tipContent = tip;
			endListener = listener;
			mDialog.setCancelable(false);
			// Added directly as a fragment with state loss allowed, rather than through
			// DialogFragment.show.
			manager.beginTransaction().add(mDialog, NAME).commitAllowingStateLoss();
			 // The delay counts from here. For example, delayMillis 2000 closes the tip about two
			 // seconds after show, and timeEnd runs right after.
			 delayHandler.sendEmptyMessageDelayed(0, delayMillis);
		} catch (IllegalStateException st) {
			     LogUtils.w("Double remove of error dialog fragment: ");
        } catch (Exception ex) {
            LogUtils.e(ex);

        }
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.paysdk_dialog_toast, container, false);
		if(!TextUtils.isEmpty(tipContent)) {
			TextView tipTv = (TextView) view.findViewById(R.id.dialog_content);
			tipTv.setText(tipContent);
		}
		return view;
	}
}
