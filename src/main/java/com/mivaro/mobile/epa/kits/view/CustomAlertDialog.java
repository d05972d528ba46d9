package com.mivaro.mobile.epa.kits.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * A message with one or two buttons. Only one is tracked: showing another replaces it. The button
 * listeners are held statically and read once, when the dialog builds its view; a button without
 * a listener just closes the dialog.
 */
public class CustomAlertDialog extends DialogFragment {

    private static final String TAG = "custom_alert_dialog";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_LEFT = "leftBtnTxt";
    private static final String KEY_RIGHT = "rightBtnTxt";

    private static CustomAlertDialog instance;
    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;

    /**
     * A message and a single button on the left side.
     */
    public static void showNoTitleLeftBtn(FragmentManager manager, String content, String leftBtnText,
                                          View.OnClickListener leftClick, boolean cancelable) {
        show(manager, null, content, leftBtnText, null, leftClick, null, cancelable);
    }

    /**
     * A message and a single button on the right side.
     */
    public static void showNoTitleRightBtn(FragmentManager manager, String content, String rightBtnText,
                                           View.OnClickListener rightClick, boolean cancelable) {
        show(manager, null, content, null, rightBtnText, null, rightClick, cancelable);
    }

    public static void showNoTitleTwoBtn(FragmentManager manager, String content, String leftBtnText, String rightBtnText,
                                         View.OnClickListener leftClick, View.OnClickListener rightClick, boolean cancelable) {
        show(manager, null, content, leftBtnText, rightBtnText, leftClick, rightClick, cancelable);
    }

    public static void show(FragmentManager manager, String title, String content, String leftBtnText, String rightBtnText,
                            View.OnClickListener leftClick, View.OnClickListener rightClick, boolean cancelable) {
        dismissDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_LEFT, leftBtnText);
        args.putString(KEY_RIGHT, rightBtnText);
        leftListener = leftClick;
        rightListener = rightClick;
        instance = new CustomAlertDialog();
        instance.setArguments(args);
        instance.setCancelable(cancelable);
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(instance, TAG);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.logException(e);
        }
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20 * density);
        root.setPadding(padding, padding, padding, (int) (10 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        root.setBackground(background);

        String title = args.getString(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getActivity());
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(0xFF353D44);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        TextView contentView = new TextView(getActivity());
        contentView.setText(args.getString(KEY_CONTENT));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(0xFF353D44);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, (int) (10 * density), 0, (int) (16 * density));
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        addButton(buttons, args.getString(KEY_LEFT), leftListener);
        addButton(buttons, args.getString(KEY_RIGHT), rightListener);
        leftListener = null;
        rightListener = null;
        return root;
    }

    private void addButton(LinearLayout parent, String text, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(getActivity());
        button.setText(text);
        button.setTextColor(0xFF3399FF);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance == CustomAlertDialog.this) {
                    dismissDialog();
                } else {
                    dismissAllowingStateLoss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
}
