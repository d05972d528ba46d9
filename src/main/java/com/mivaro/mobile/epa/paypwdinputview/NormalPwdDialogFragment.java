package com.mivaro.mobile.epa.paypwdinputview;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Asks for the pay password; confirm hands it to the input callback. "忘记密码" goes to the forget callback. The same dialog is shown again for
 * each try (showDialog) and closed with dismissDialog.
 */
public class NormalPwdDialogFragment extends DialogFragment {

    public interface PwdInputCallback {
        void onPwdInput(String password);
    }

    public interface ForgetPwdCallback {
        void onForgetPwd();
    }

    private PwdInputCallback inputCallback;
    private ForgetPwdCallback forgetCallback;
    private FragmentManager manager;
    private String tag;

    public static NormalPwdDialogFragment getInstance() {
        return new NormalPwdDialogFragment();
    }

    public void show(FragmentManager manager, String tag, PwdInputCallback inputCallback, ForgetPwdCallback forgetCallback) {
        this.manager = manager;
        this.tag = tag;
        this.inputCallback = inputCallback;
        this.forgetCallback = forgetCallback;
        showDialog();
    }

    public void showDialog() {
        if (manager == null || isAdded()) {
            return;
        }
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.logException(e);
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
        setStyle(STYLE_NO_TITLE, 0);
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
        final EditText edit = new EditText(getActivity());
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(edit);
        TextView confirm = new TextView(getActivity());
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(0xFF3399FF);
        confirm.setPadding(0, padding, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputCallback != null) {
                    inputCallback.onPwdInput(edit.getText().toString());
                }
            }
        });
        root.addView(confirm);
        TextView forget = new TextView(getActivity());
        forget.setText("忘记密码");
        forget.setGravity(Gravity.RIGHT);
        forget.setTextColor(0xFF3399FF);
        forget.setPadding(0, padding, 0, 0);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (forgetCallback != null) {
                    forgetCallback.onForgetPwd();
                }
            }
        });
        root.addView(forget);
        return root;
    }
}
