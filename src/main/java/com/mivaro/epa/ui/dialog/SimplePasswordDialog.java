package com.mivaro.epa.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.epa.ui.SimplePasswordEditText;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Asks for the six digit pay password; the input listener hears it when the sixth digit is typed.
 * One dialog is tracked at a time.
 */
public class SimplePasswordDialog extends DialogFragment {

    private static SimplePasswordDialog instance;
    private static SimplePasswordEditText.OnInputCompleteListener inputCompleteListener;
    private static View.OnClickListener cancelListener;

    public static synchronized SimplePasswordDialog getInstance() {
        if (instance == null) {
            instance = new SimplePasswordDialog();
        }
        return instance;
    }

    public static void setInputCompleteListener(SimplePasswordEditText.OnInputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    public static void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public static void dismissDialog() {
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            instance = null;
        }
        inputCompleteListener = null;
        cancelListener = null;
    }

    public void showDialog(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, "simple_password_dialog");
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getActivity());
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF353D44);
        root.addView(title);
        SimplePasswordEditText edit = new SimplePasswordEditText(getActivity());
        edit.setOnInputCompleteListener(inputCompleteListener);
        root.addView(edit);
        TextView cancel = new TextView(getActivity());
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(0xFF999999);
        cancel.setPadding(0, padding, 0, 0);
        cancel.setOnClickListener(cancelListener != null ? cancelListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        root.addView(cancel);
        return root;
    }
}
