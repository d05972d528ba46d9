package com.mivaro.epa_plugin.redpackets.ui;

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
 * Confirms a red packet withdrawal with the pay password: submit hands the password on, the
 * forgot-password link retries by recovering it, cancel ends the withdrawal.
 */
public class RedPacketPwdDialog extends DialogFragment {

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnSubmitListener {
        void onSubmit(String verifyPwd);
    }

    public interface OnRetryListener {
        void onRetry();
    }

    private OnCancelListener cancelListener;
    private OnSubmitListener submitListener;
    private OnRetryListener retryListener;
    private EditText input;

    public static RedPacketPwdDialog newInstance() {
        return new RedPacketPwdDialog();
    }

    public void show(FragmentManager fm, OnCancelListener cancel, OnSubmitListener submit, OnRetryListener retry) {
        cancelListener = cancel;
        submitListener = submit;
        retryListener = retry;
        fm.beginTransaction().add(this, "redpacket_pwd").commitAllowingStateLoss();
    }

    public void clearInput() {
        if (input != null) {
            input.setText("");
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
        View root = inflater.inflate(R.layout.epaplugin_dialog_redpacket_verify, container, false);
        ((TextView) root.findViewById(R.id.redpacket_verify_title)).setText("请输入支付密码");
        input = (EditText) root.findViewById(R.id.redpacket_verify_input);
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextView retry = (TextView) root.findViewById(R.id.redpacket_verify_retry);
        retry.setText("忘记密码");
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        root.findViewById(R.id.redpacket_verify_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        root.findViewById(R.id.redpacket_verify_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text) && submitListener != null) {
                    submitListener.onSubmit(text);
                }
            }
        });
        return root;
    }
}
