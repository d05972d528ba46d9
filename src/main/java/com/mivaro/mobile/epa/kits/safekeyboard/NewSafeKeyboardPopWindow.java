package com.mivaro.mobile.epa.kits.safekeyboard;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;

/**
 * The safe keyboard in a window at the bottom of the screen, bound to one EditText: touching the
 * field opens it instead of the system keyboard, "完成" or leaving the field closes it.
 */
public class NewSafeKeyboardPopWindow {

    public interface OnPopWindowsDismissListener {
        void OnPopWindowsDismissed();
    }

    protected final Activity activity;
    protected final EditText editText;
    private final NewSafeKeyboard keyboard;
    private final PopupWindow popupWindow;
    private NewSafeKeyboard.OnConfirmClickedListener confirmListener;
    private OnPopWindowsDismissListener dismissListener;

    public NewSafeKeyboardPopWindow(Activity activity, EditText editText, int type) {
        this.activity = activity;
        this.editText = editText;
        keyboard = new NewSafeKeyboard(activity, editText, type);
        keyboard.setOnConfirmClickedListener(new NewSafeKeyboard.OnConfirmClickedListener() {
            @Override
            public void OnConfirmClicked() {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.OnConfirmClicked();
                }
            }
        });
        popupWindow = new PopupWindow(keyboard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onKeyboardDismissed();
                if (dismissListener != null) {
                    dismissListener.OnPopWindowsDismissed();
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    show();
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    show();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Called after the window has closed, before the dismiss listener.
     */
    protected void onKeyboardDismissed() {
    }

    public void show() {
        if (activity.isFinishing() || popupWindow.isShowing()) {
            return;
        }
        FunctionUtil.hideSoftInputFromWindow(activity);
        try {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (RuntimeException e) {
            // the activity's window is not attached yet: the next touch opens the keyboard
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnConfirmClickedListener(NewSafeKeyboard.OnConfirmClickedListener listener) {
        this.confirmListener = listener;
    }

    public void setOnPopWindowsDismissListener(OnPopWindowsDismissListener listener) {
        this.dismissListener = listener;
    }
}
