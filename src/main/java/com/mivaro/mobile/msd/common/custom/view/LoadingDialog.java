/*
 * Shows a frameless loading dialog with an optional text from the "message" argument and no
 * dimming behind it, and passes cancel, dismiss and show events to listeners kept in fields. The
 * back key is consumed by a key listener set in onStart and reported to a BackListener instead of
 * cancelling the dialog. The show listener is read in onStart, so it must be set before the dialog
 * starts.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class LoadingDialog extends BaseDialogFragment {

    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    BackListener backListener;
    private DialogInterface.OnShowListener showListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the default dialog unchanged; the content comes from onCreateView.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.os_loading_dialog, container, false);
        TextView messageView = (TextView) view.findViewById(R.id.loadingTv);
        // A missing bundle or key leaves the message empty or null, and either case hides the text
        // view.
        String message = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            message = bundle.getString("message");
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        return view;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME leaves all framing to the os_loading_dialog style and layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.os_loading_dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        // Attached before super.onStart shows the dialog, so it is in place when the show event
        // fires.
        getDialog().setOnShowListener(showListener);
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dim amount of 0 keeps the screen behind at full brightness; setAttributes applies it
        // to the window that is already showing.
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);

        // Returning true for the back key means back never cancels this dialog; backListener is
        // the only hook. onBack runs once per press, on the back key's up event. Other keys are
        // not consumed.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (backListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                    backListener.onBack();
                }
                return true;
            }
        });
    }

    @Override
    public String getDialogName() {
        // The simple class name, which is "LoadingDialog".
        return LoadingDialog.class.getSimpleName();
    }

    /**
     * Can be set at any time, because the key listener reads the field on each press.
     */
    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }
}
