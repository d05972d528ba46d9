package com.mivaro.epa_plugin.facepay.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;

/**
 * Asks for the pay password: a tip above the field, the error of the last try under it, and
 * confirm, cancel and forgot-password buttons. One dialog at a time (getInstance).
 */
public class PayPwdDialog extends DialogFragment {

    private static PayPwdDialog instance;

    private String tips;
    private String error;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener forgetListener;
    private EditText passwordEdit;
    private TextView tipsView;
    private TextView errorView;

    public static synchronized PayPwdDialog getInstance() {
        if (instance == null) {
            instance = new PayPwdDialog();
        }
        return instance;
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

    /** The last password was wrong: the field is emptied and the message shown. */
    public static void showPwdError(String message) {
        PayPwdDialog dialog = getInstance();
        dialog.error = message;
        if (dialog.errorView != null) {
            dialog.errorView.setText(message);
            dialog.errorView.setVisibility(View.VISIBLE);
            dialog.passwordEdit.setText("");
        }
    }

    public String getPassword() {
        return passwordEdit == null ? "" : passwordEdit.getText().toString();
    }

    public void showDialog(FragmentManager fm, View.OnClickListener confirm, View.OnClickListener cancel,
            View.OnClickListener forget) {
        confirmListener = confirm;
        cancelListener = cancel;
        forgetListener = forget;
        error = null;
        if (!isAdded()) {
            fm.beginTransaction().add(this, "pay_pwd_dialog").commitAllowingStateLoss();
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
        View root = inflater.inflate(R.layout.epaplugin_dialog_pay_pwd, container, false);
        passwordEdit = (EditText) root.findViewById(R.id.pay_pwd_input);
        tipsView = (TextView) root.findViewById(R.id.pay_pwd_tips);
        errorView = (TextView) root.findViewById(R.id.pay_pwd_error);
        tipsView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        tipsView.setText(tips);
        errorView.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
        errorView.setText(error);
        root.findViewById(R.id.pay_pwd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        root.findViewById(R.id.pay_pwd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        root.findViewById(R.id.pay_pwd_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forgetListener != null) {
                    forgetListener.onClick(v);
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
        confirmListener = null;
        cancelListener = null;
        forgetListener = null;
    }
}
