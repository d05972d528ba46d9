package com.mivaro.mobile.login.custom;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.login.R;

/**
 * Loading dialog whose text comes from the optional "message" argument. Without arguments, or with
 * an empty message, only the indicator is shown.
 */
public class LoadingDialog extends NamedDialogFragment {

    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the platform frame, so the layout's own look is all that appears.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_loading, container, false);
        TextView loadingView = (TextView) view.findViewById(R.id.loading_txt);
        Bundle bundle = getArguments();
        String message = "";
        if (bundle != null) {
            message = bundle.getString("message");
        }
        // A missing key gives null, which isEmpty also treats as empty, so the text view is
        // hidden.
        if (TextUtils.isEmpty(message)) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText(message);
        }
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The dialog's own cancel handling runs before the external listener.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }


    @Override
    public void onStart() {
        // getDialog() is null when the fragment is not shown as a dialog, so no listeners are
        // attached then.
        if (getDialog() != null) {
            // The show listener is only read here, before super.onStart shows the dialog, so
            // setOnShowListener must be called before the dialog starts.
            getDialog().setOnShowListener(showListener);
        }
        super.onStart();
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back key events are consumed; the listener decides what to do
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (keyListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                        // Only the up event calls this, so one back press calls it once.
                        keyListener.onBackPressed();
                    }
                    return true;
                }
            });
        }
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        showListener = listener;
    }

    @Override
    public String getDialogName() {
        return "LoadingDialog";
    }

    /**
     * Set from show until dismiss, so a second show while the first is still being added does
     * not add the fragment twice.
     */
    private boolean showing;

    /**
     * Shows the dialog under its name, unless it is already showing.
     */
    public void show(FragmentManager manager) {
        if (!showing && !isAdded()) {
            showing = true;
            show(manager, getDialogName());
        }
    }

    /**
     * A dialog that was never shown (show is skipped once the state is saved) has nothing to
     * dismiss.
     */
    @Override
    public void dismiss() {
        if (showing || isAdded()) {
            showing = false;
            super.dismiss();
        }
    }

    BackKeyListener keyListener;

    public void setKeyListener(BackKeyListener listener) {
        keyListener = listener;
    }
}
