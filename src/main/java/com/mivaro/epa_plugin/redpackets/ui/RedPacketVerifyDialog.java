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
 * Confirms a red packet withdrawal with the SMS code sent to the bound mobile: submit hands the
 * code on, the link retries by recovering the pay password, cancel ends the withdrawal.
 */
public class RedPacketVerifyDialog extends DialogFragment {

    public interface OnVerifyCancelListener {
        void onCancel();
    }

    public interface OnVerifyPwdListener {
        void onSubmit(String verifyPwd);
    }

    public interface OnVerifyRetryListener {
        void onRetry();
    }

    private OnVerifyCancelListener cancelListener;
    private OnVerifyPwdListener submitListener;
    private OnVerifyRetryListener retryListener;
    private EditText input;

    public static RedPacketVerifyDialog newInstance() {
        return new RedPacketVerifyDialog();
    }

    public void show(FragmentManager fm, OnVerifyCancelListener cancel, OnVerifyPwdListener submit,
            OnVerifyRetryListener retry) {
        cancelListener = cancel;
        submitListener = submit;
        retryListener = retry;
        fm.beginTransaction().add(this, "redpacket_verify").commitAllowingStateLoss();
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
        ((TextView) root.findViewById(R.id.redpacket_verify_title)).setText("请输入短信验证码");
        input = (EditText) root.findViewById(R.id.redpacket_verify_input);
        TextView retry = (TextView) root.findViewById(R.id.redpacket_verify_retry);
        retry.setText("找回密码");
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
