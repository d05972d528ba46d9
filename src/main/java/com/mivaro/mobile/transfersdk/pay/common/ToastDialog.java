/*
 * Shows a message in a frameless dialog that closes itself after a delay and then notifies an
 * optional listener. Its state is static and shared by every call: the text, the latest dialog,
 * the listener and one handler. showToast removes any fragment tagged "SdkToastDialog" and cancels
 * the pending timer. It then stores the text and listener, adds a new non-cancelable dialog and
 * schedules message 0. When that message arrives, the handler runs dismissToast and then the
 * listener. onCreateView reads the static text, so it must be set before the fragment's view is
 * built.
 */
package com.mivaro.mobile.transfersdk.pay.common;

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

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

public class ToastDialog extends DialogFragment {

    /**
     * Static so onCreateView of the newest instance sees the text set by the last showToast;
     * dismissToast resets it to null.
     */
    private static String message;
    /**
     * Only the most recently created dialog is kept, and dismissToast closes only that one.
     */
    private static ToastDialog dialog;
    static ToastDismissListener dismissListener;

    /**
     * Message what 0 is the timed dismissal; showToast removes pending 0 messages so an earlier
     * toast's timer cannot close a newer toast.
     */
    private static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The toast is closed first, so the listener runs after it is gone.
            dismissToast();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    };

    public static void dismissToast() {
        if (dialog != null) {
            try {
                message = null;
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils2.error(e);
            }
        }
    }

    private static ToastDialog createDialog() {
        ToastDialog d = new ToastDialog();
        d.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
        return d;
    }

    public static void showToast(FragmentManager manager, String message, long duration, ToastDismissListener
    dismissListener) {
        try {
            // Flushing pending transactions lets findFragmentByTag see a toast that was committed
            // just before.
            manager.executePendingTransactions();
            ToastDialog existing = ((ToastDialog) manager.findFragmentByTag("SdkToastDialog"));
            FragmentTransaction ft = null;
            if (existing != null) {
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(existing).commitAllowingStateLoss();
            }
            handler.removeMessages(0);
            dialog = createDialog();
            // Set before the add is committed, because the view that reads it is created later.
            ToastDialog.message = message;
            ToastDialog.dismissListener = dismissListener;
            // Not cancelable, so back presses leave it open; only the timer or dismissToast closes
            // it.
            dialog.setCancelable(false);
            manager.beginTransaction().add(dialog, "SdkToastDialog").commitAllowingStateLoss();
            // The duration is in milliseconds; for example, 2000 closes the toast and calls the
            // listener about two seconds later.
            handler.sendEmptyMessageDelayed(0, duration);
        } catch (IllegalStateException e) {
            LogUtils2.warn("Double remove of error dialog fragment: ");
        } catch (Exception e) {
            LogUtils2.error(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_dialog_toast, container, false);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = (TextView) view.findViewById(R.id.dialog_content);
            textView.setText(message);
        }
        return view;
    }
}
