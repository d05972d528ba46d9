/*
 * Shows a frameless dialog whose title, message, button labels and cancelable flag come from the
 * fragment arguments, while click, cancel, dismiss and show callbacks sit in fields set before
 * display. onCreateView reads the arguments, under the same keys CustomDialogBuilder writes, and
 * sets up each text view and button. onCancel and onDismiss pass events to the stored listeners
 * after the framework's own handling. onStart sizes and centers the window and attaches the show
 * listener. The callbacks live in plain fields and not in the arguments Bundle, so a recreated
 * instance has only what is set on it again.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * 自定义弹框
 */
public class CustomDialog2 extends BaseDialogFragment {

    /**
     * Package-visible fields read at click time, so a listener set after onCreateView still runs
     * for buttons that already have a click handler.
     */
    View.OnClickListener leftClickListener;
    View.OnClickListener rightClickListener;

    private Button leftButton;
    private Button rightButton;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.os_custom_dialog, container, false);
        final Bundle arguments = getArguments();
        // Without arguments nothing is configured: the layout's own visibility and text stay, and
        // cancelable is left unchanged.
        if (arguments != null) {
            //标题
            CharSequence title = arguments.getCharSequence("c_title");
            TextView titleView = (TextView) view.findViewById(R.id.txtDialogTitle);
            // TextUtils.isEmpty counts a missing key (null) the same as an empty value, so either
            // case hides the title.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            //内容
            CharSequence message = arguments.getCharSequence("c_message");
            TextView contentView = (TextView) view.findViewById(R.id.tvDialogMessage);
            if (TextUtils.isEmpty(message)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(message);
            }

            //左侧按钮
            CharSequence leftBtnText = arguments.getCharSequence("c_left_btn_text");
            leftButton = (Button) view.findViewById(R.id.btnDialogLeftBtn);
            // With a label, the button shows it and dismisses on every click, calling
            // leftClickListener first if one is set at that moment.
            if (!TextUtils.isEmpty(leftBtnText)) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(leftBtnText);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != leftClickListener) {
                            leftClickListener.onClick(v);
                        }
                        dismiss();
                    }
                });
            } else {
                // Without a label, the button appears only if a listener exists when the view is
                // built; it keeps the layout's default text and also dismisses after the listener
                // runs.
                if (leftClickListener == null) {
                    leftButton.setVisibility(View.GONE);
                } else {
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            leftClickListener.onClick(v);
                            dismiss();
                        }
                    });
                }
            }
            //右侧按钮
            CharSequence rightBtnText = arguments.getCharSequence("c_right_btn_text");
            rightButton = (Button) view.findViewById(R.id.btnDialogRightBtn);
            if (!TextUtils.isEmpty(rightBtnText)) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(rightBtnText);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != rightClickListener) {
                            rightClickListener.onClick(v);
                        }
                        dismiss();
                    }
                });
            } else {
                if (rightClickListener == null) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rightClickListener.onClick(v);
                            dismiss();
                        }
                    });
                }
            }
            // Defaults to true when setCancelable was never called; false stops back presses and
            // outside taps from cancelling, so onCancel is not reached that way.
            setCancelable(arguments.getBoolean("cancelable", true));
        }
        return view;
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the platform frame, so the os_custom_dialog style and layout supply
        // the whole look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.os_custom_dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The framework's cancel handling runs before the caller's listener.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        // Runs before super.onStart shows the dialog, so the width and gravity take effect on
        // first display.
        final Window window = getDialog().getWindow();
        WindowManager windowManager = window.getWindowManager();
        Point size = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getSize(size);
        // Width is 88% of the display width in pixels; for example, a 1080-pixel display gives
        // (int)(1080 * 0.88) = 950.
        window.getAttributes().width = (int) (size.x * 0.88f);// 设置宽度
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        window.setGravity(Gravity.CENTER); // 设置对话框居中显示
        // Attached to the live dialog before it is shown, so the listener is in place when the
        // show event fires.
        getDialog().setOnShowListener(showListener);
        super.onStart();

        // After showing, r_bottomlayout is visible only when both buttons are visible; if either
        // button field was never set, for example because there were no arguments, it is left as
        // it is.
        if (this.getView() != null) {
            View r_bottomlayout = this.getView().findViewById(R.id.r_bottomlayout);
            if (leftButton != null && rightButton != null && r_bottomlayout != null) {
                if (leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE) {
                    r_bottomlayout.setVisibility(View.VISIBLE);
                } else {
                    r_bottomlayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public String getDialogName() {
        // A fixed name, not derived from the class name as in LoadingDialog.
        return "CustomDialog";
    }
}
