package com.mivaro.epa_plugin.facepay.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.epa.ui.SimplePasswordEditText;
import com.mivaro.epa_plugin.R;

/**
 * Asks for the simple (six digit) pay password: the six digits are handed on as soon as they
 * are typed. A tip above, the error of the last try, and cancel. One dialog at a time.
 */
public class SimplePayPwdDialog extends DialogFragment {

    public interface CancelListener {
        void onCancel();
    }

    private static SimplePayPwdDialog instance;
    private static SimplePasswordEditText.OnInputFinishedListener passwordListener;
    private static CancelListener cancelListener;

    private String tips;
    private boolean error;
    private SimplePasswordEditText passwordEdit;
    private TextView tipsView;
    private TextView errorView;

    public static synchronized SimplePayPwdDialog getInstance() {
        if (instance == null) {
            instance = new SimplePayPwdDialog();
        }
        return instance;
    }

    public static void setPasswordListener(SimplePasswordEditText.OnInputFinishedListener listener) {
        passwordListener = listener;
        SimplePayPwdDialog dialog = getInstance();
        if (dialog.passwordEdit != null) {
            dialog.passwordEdit.setOnInputFinishedListener(listener);
        }
    }

    public static void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    /** The last password was wrong: the digits are cleared for another try. */
    public static void showPwdError() {
        SimplePayPwdDialog dialog = getInstance();
        dialog.error = true;
        if (dialog.errorView != null) {
            dialog.errorView.setVisibility(View.VISIBLE);
            dialog.passwordEdit.setText("");
        }
    }

    public void showTips(String text) {
        tips = text;
        if (tipsView != null) {
            tipsView.setText(text);
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTips() {
        tips = null;
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }

    public void showDialog(FragmentManager fm) {
        error = false;
        if (!isAdded()) {
            fm.beginTransaction().add(this, "simple_pay_pwd_dialog").commitAllowingStateLoss();
        }
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.epafusion_customdialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epaplugin_dialog_simple_pay_pwd, container, false);
        passwordEdit = (SimplePasswordEditText) root.findViewById(R.id.simple_pay_pwd_input);
        passwordEdit.setOnInputFinishedListener(passwordListener);
        tipsView = (TextView) root.findViewById(R.id.simple_pay_pwd_tips);
        errorView = (TextView) root.findViewById(R.id.simple_pay_pwd_error);
        tipsView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        tipsView.setText(tips);
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.simple_pay_pwd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        passwordEdit = null;
        tipsView = null;
        errorView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        passwordListener = null;
        cancelListener = null;
    }
}
