package com.mivaro.epa_plugin.utils.custom_view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;

/**
 * The plug-in's two-button dialog: a message (and a title when given), a left and a right
 * button. The left button without a text is hidden unless it has a listener, then it reads "取消";
 * the right one without a text reads "确定". A button without a listener just closes the dialog.
 * One dialog shows at a time: dismiss closes it.
 */
public class DialogUtils {

    private static CommonDialog current;

    public static void showDialog(String message, String leftText, String rightText, View.OnClickListener leftListener,
            View.OnClickListener rightListener, FragmentManager fm, boolean cancelable, String title) {
        dismiss();
        CommonDialog dialog = new CommonDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.leftText = TextUtils.isEmpty(leftText) && leftListener != null ? "取消" : leftText;
        dialog.rightText = TextUtils.isEmpty(rightText) ? "确定" : rightText;
        dialog.leftListener = leftListener;
        dialog.rightListener = rightListener;
        dialog.setCancelable(cancelable);
        current = dialog;
        fm.beginTransaction().add(dialog, "epa_common_dialog").commitAllowingStateLoss();
    }

    public static void showDialog(String message, String leftText, String rightText, View.OnClickListener leftListener,
            View.OnClickListener rightListener, FragmentManager fm, boolean cancelable) {
        showDialog(message, leftText, rightText, leftListener, rightListener, fm, cancelable, null);
    }

    public static void showDialog(String message, String leftText, String rightText, View.OnClickListener leftListener,
            View.OnClickListener rightListener, FragmentManager fm) {
        showDialog(message, leftText, rightText, leftListener, rightListener, fm, true, null);
    }

    public static void show(String message, String leftText, String rightText, View.OnClickListener leftListener,
            View.OnClickListener rightListener, FragmentManager fm, boolean cancelable) {
        showDialog(message, leftText, rightText, leftListener, rightListener, fm, cancelable, null);
    }

    public static void show(String message, String leftText, String rightText, View.OnClickListener leftListener,
            View.OnClickListener rightListener, FragmentManager fm) {
        showDialog(message, leftText, rightText, leftListener, rightListener, fm, true, null);
    }

    public static void showDialogWithFlag(String message, String leftText, String rightText, View.OnClickListener leftListener,
            View.OnClickListener rightListener, FragmentManager fm, boolean cancelable) {
        showDialog(message, leftText, rightText, leftListener, rightListener, fm, cancelable, null);
    }

    public static void showConfirmDialog(String message, String leftText, String rightText, View.OnClickListener leftListener,
            View.OnClickListener rightListener, FragmentManager fm, boolean cancelable) {
        showDialog(message, leftText, rightText, leftListener, rightListener, fm, cancelable, null);
    }

    public static void showMessageDialog(String message, String leftText, String rightText, View.OnClickListener leftListener,
            View.OnClickListener rightListener, FragmentManager fm) {
        showDialog(message, leftText, rightText, leftListener, rightListener, fm, true, null);
    }

    /** The account has no real name yet: the right button leads to the real-name authentication. */
    public static void showRealNameDialog(FragmentManager fm, boolean cancelable, View.OnClickListener authListener,
            View.OnClickListener laterListener) {
        showDialog("您的账户暂未实名，请先实名", "稍后再说", "去实名认证", laterListener, authListener, fm, cancelable, null);
    }

    public static void showDialog(FragmentManager fm, boolean cancelable, View.OnClickListener authListener,
            View.OnClickListener laterListener) {
        showRealNameDialog(fm, cancelable, authListener, laterListener);
    }

    public static void dismiss() {
        if (current != null) {
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    public static void dismissDialog() {
        dismiss();
    }

    public static class CommonDialog extends DialogFragment {
        String title;
        String message;
        String leftText;
        String rightText;
        View.OnClickListener leftListener;
        View.OnClickListener rightListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_FRAME, R.style.epafusion_customdialog);
            if (savedInstanceState != null) {
                title = savedInstanceState.getString("title");
                message = savedInstanceState.getString("message");
                leftText = savedInstanceState.getString("leftText");
                rightText = savedInstanceState.getString("rightText");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("title", title);
            outState.putString("message", message);
            outState.putString("leftText", leftText);
            outState.putString("rightText", rightText);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View layout = inflater.inflate(R.layout.epaplugin_dialog_common, container, false);
            TextView titleView = (TextView) layout.findViewById(R.id.dialog_title);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            ((TextView) layout.findViewById(R.id.dialog_content)).setText(message);
            bind((TextView) layout.findViewById(R.id.dialog_left), leftText, leftListener);
            bind((TextView) layout.findViewById(R.id.dialog_right), rightText, rightListener);
            return layout;
        }

        private void bind(TextView button, String text, final View.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }
}
