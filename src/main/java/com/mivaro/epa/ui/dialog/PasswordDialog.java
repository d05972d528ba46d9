package com.mivaro.epa.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Asks for the pay password (letters and digits); confirm hands over to the confirm listener,
 * which reads getPassword. One dialog is tracked at a time.
 */
public class PasswordDialog extends DialogFragment {

    private static PasswordDialog instance;
    private static View.OnClickListener confirmListener;
    private static View.OnClickListener cancelListener;

    private EditText passwordEdit;

    public static synchronized PasswordDialog getInstance() {
        if (instance == null) {
            instance = new PasswordDialog();
        }
        return instance;
    }

    public static void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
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
            confirmListener = null;
            cancelListener = null;
        }
    }

    public String getPassword() {
        return passwordEdit == null ? "" : passwordEdit.getText().toString();
    }

    public void showDialog(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, "password_dialog");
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
        passwordEdit = new EditText(getActivity());
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(passwordEdit);
        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button("取消", cancelListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(button("确定", confirmListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        return root;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return button;
    }
}
