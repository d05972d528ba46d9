/*
 * Shows a frameless dialog whose title, message, two optional buttons and cancelability come from
 * the arguments Bundle written by CustomDialogBuilder. Click, cancel, dismiss and show listeners
 * are set through setters before it is shown. onCreateView hides any text view or button with
 * nothing to show and wraps each button listener so the dialog dismisses after it runs. onStart
 * sizes the window to 88% of the display width and shows the divider only when both buttons are
 * visible. getDialogName supplies the name the NamedDialogFragment base asks for.
 */
package com.mivaro.mobile.login.custom;

import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.login.R;

/**
 * CustomDialogFragment
 *
 */
public class CustomDialogFragment extends NamedDialogFragment {

    /**
     * Read again inside the click handler, so the listener in place at click time is the one that
     * runs.
     */
    View.OnClickListener leftListener;

    View.OnClickListener rightListener;

    private DialogInterface.OnCancelListener cancelListener;

    private DialogInterface.OnShowListener showListener;

    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Kept as fields so onStart can compare both buttons' visibility when setting the divider.
     */
    private Button leftButton;

    private Button rightButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_custom, container, false);
        Bundle args = getArguments();
        // With no arguments the layout is returned as inflated and cancelability keeps its
        // default.
        if (args != null) {
            // 标题
            CharSequence title = args.getCharSequence("c_title");
            TextView titleView = (TextView) view.findViewById(R.id.tv_cdialog_title);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);     // 标题不存在，标题栏被隐藏
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            // 文本内容
            CharSequence content = args.getCharSequence("c_message");
            TextView contentView = (TextView) view.findViewById(R.id.tv_cdialog_content);
            if (TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.GONE);   // 没有内容的话，隐藏内容
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(content);
            }

            // 左按钮
            CharSequence leftButtonText = args.getCharSequence("c_left_btn_text");
            leftButton = (Button) view.findViewById(R.id.btn_cdialog_left);
            // Any value above zero is treated as a colour resource id; the builder's default -1
            // leaves the layout's own background.
            int leftBgColor = args.getInt("c_left_btn_bg_color", -1);
            if (leftBgColor > 0) {
                ShapeDrawable shapeDrawable = new ShapeDrawable();
                shapeDrawable.getPaint().setColor(getResources()
                        .getColor(leftBgColor));
                // The corner radius comes from a dimension resource; the second argument is 4 here
                // and 5 for the right button, passed to CornerShape as given.
                shapeDrawable.setShape(new CornerShape(getResources()
                        .getDimension(R.dimen.android_public_space_10px), 4));
                leftButton.setBackgroundDrawable(shapeDrawable);
            }
            // A button with no text still shows, blank, when a listener exists; it is hidden only
            // when it has neither text nor listener.
            if (TextUtils.isEmpty(leftButtonText)) {
                if (leftListener == null) {
                    leftButton.setVisibility(View.GONE);    // 左按钮不存在，左按钮隐藏
                } else {
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (leftListener != null) {
                                leftListener.onClick(view);
                            }
                            // Each visible button dismisses the dialog after its listener, even
                            // when the listener is null; dismissAllowingStateLoss lets this run
                            // after the activity state has been saved.
                            dismissAllowingStateLoss();
                        }
                    });
                }

            } else {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(leftButtonText);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (leftListener != null) {
                            leftListener.onClick(view);
                        }
                        dismissAllowingStateLoss();
                    }
                });
            }

            // 右按钮
            CharSequence rightButtonText = args.getCharSequence("c_right_btn_text");
            rightButton = (Button) view.findViewById(R.id.btn_cdialog_right);
            int rightBgColor = args.getInt("c_right_btn_bg_color", -1);
            if (rightBgColor > 0) {
                ShapeDrawable shapeDrawable = new ShapeDrawable();
                shapeDrawable.getPaint().setColor(getResources()
                        .getColor(rightBgColor));
                shapeDrawable.setShape(new CornerShape(getResources()
                        .getDimension(R.dimen.android_public_space_10px), 5));
                rightButton.setBackgroundDrawable(shapeDrawable);
            }
            if (TextUtils.isEmpty(rightButtonText)) {
                if (rightListener == null) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (rightListener != null) {
                                rightListener.onClick(view);
                            }
                            dismissAllowingStateLoss();
                        }
                    });
                }
            } else {
                rightButton.setVisibility(View.VISIBLE);
                // Right button text turns white unless the single-right-button flag is set, in
                // which case the layout's text colour stays.
                if (!args.getBoolean("single_right_btn", false)) {
                    rightButton.setTextColor(getResources().getColor(R.color.white));
                }
                rightButton.setText(rightButtonText);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rightListener != null) {
                            rightListener.onClick(view);
                        }
                        dismissAllowingStateLoss();
                    }
                });
            }

            // 是否可以取消
            setCancelable(args.getBoolean("cancelable", true));
        }
        return view;
    }

    public void setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created; STYLE_NO_FRAME drops the platform
        // frame and the customdialog theme is applied.
        setStyle(STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // super runs first so the base fragment handles the cancel before the listener is told.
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
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager wm = dialogWindow.getWindowManager();
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            // Example: on a display 1080 pixels wide the dialog is (int)(1080 * 0.88) = 950 pixels
            // wide, and its height wraps the content.
            dialogWindow.getAttributes().width = (int) (size.x * 0.88f);
            dialogWindow.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // Set before super.onStart(), which shows the dialog, so the listener hears that first
        // show.
        getDialog().setOnShowListener(showListener);
        super.onStart();

        // 处理两个按钮之间的分隔线
        if (getView() != null) {
            View divider = getView().findViewById(R.id.view_cdialog_btn_divider);
            if (leftButton != null && rightButton != null && divider != null) {
                if (leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public String getDialogName() {
        return "CustomDialog";
    }

}
