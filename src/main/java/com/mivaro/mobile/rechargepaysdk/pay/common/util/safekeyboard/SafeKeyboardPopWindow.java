/*
 * Shows a custom keyboard view in its own window at the bottom of the screen for an attached
 * EditText, in place of the system input method. A tap on the field calls showKeyboardFor, which
 * scrolls the activity's decor view up when the field would sit under the keyboard, and posts a
 * delayed message that adds the keyboard view through the window manager. dismissAndNotify undoes
 * both steps and tells an optional dismiss listener. The keyboard's enter and back keys and the
 * field losing focus all lead to dismiss. The showing and scrolled flags keep the show and undo
 * steps from running twice, and the context must be an Activity because the scroll steps cast it.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;

public class SafeKeyboardPopWindow {
    /**
     * Messages are posted here so they run later on the thread that built this object: what 1
     * scrolls the decor view to arg1, and what 2 adds the keyboard window.
     */
    private Handler handler = new KeyboardWindowHandler(this);
    Context context;
    private LayoutInflater layoutInflater;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private boolean scrolled;
    /**
     * Screen y where the keyboard window starts, that is screen height minus keyboard height;
     * showKeyboardFor compares the field's bottom against it.
     */
    private int keyboardTop;
    /**
     * When true, the scroll message waits 2000 ms instead of 100 ms.
     */
    private boolean slowScroll = false;
    /**
     * Set by the first showKeyboardFor and cleared by dismissAndNotify, so further taps while the
     * keyboard is up do nothing.
     */
    private boolean showing = false;
    /**
     * Package-private so the touch listener can read it; when false, taps open nothing and
     * showKeyboardView adds no window.
     */
    boolean enabled = true;
    private int screenHeight;
    private int keyboardHeight;
    private WindowManager wm;
    private OnDismissListener dismissListener;
    private EditText editText;
    private TransferPayNewSafeKeyboard keyboardView;

    /**
     * Inflates and measures the keyboard once with the application context, and wires its enter
     * and back keys to dismiss. If the measured height is 0 or less it falls back to 300 dp; for
     * example, at density 3.0 that is 900 px, and on a 2000 px screen keyboardTop becomes 1100.
     */
    private SafeKeyboardPopWindow() {
        Context app = CashierApplication.getInstance();
        layoutInflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        LogUtil2.Logger.log("NewPaySafeKeyboardPopWindow", "metrics.heightPixels = " + metrics.heightPixels);
        screenHeight = metrics.heightPixels;

        keyboardView = (TransferPayNewSafeKeyboard) layoutInflater.inflate(R.layout.rechargesdk_keyboard_new_layout,
                null);

        keyboardView.setEnterListener(new EnterKeyCloseListener(this));

        keyboardView.setOnBackListener(new BackKeyCancelListener(this));

        keyboardView.setVisibility(View.VISIBLE);
        // The width is measured at exactly the screen width and the height is left unspecified, so
        // the height is known before the view is ever attached to a window.
        keyboardView.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        keyboardHeight = keyboardView.getMeasuredHeight();

        LogUtil2.Logger.log("NewPaySafeKeyboardPopWindow", "metrics.density " + metrics.density);
        LogUtil2.Logger.log("NewPaySafeKeyboardPopWindow", "metrics.densityDpi " + metrics.densityDpi);
        LogUtil2.Logger.log("NewPaySafeKeyboardPopWindow", "metrics.scaledDensity " + metrics.scaledDensity);

        if (keyboardHeight <= 0) {
            keyboardHeight = (int) (300 * metrics.density);
        }

        keyboardTop = screenHeight - keyboardHeight;
    }

    public SafeKeyboardPopWindow(Context activity) {
        this();
        this.setContext(activity);
    }

    public SafeKeyboardPopWindow(Context activity, EditText editText) {
        this(activity);
        this.attachEditText(editText);
    }

    public SafeKeyboardPopWindow(Context activity, EditText editText, int keybordType) {
        this(activity, editText);
        this.setKeyboardType(keybordType);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setKeyboardType(int keybordType) {
        if (keyboardView != null) {
            keyboardView.setNumberStyle(keybordType);
        }
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
        // If either value is null, the field is stored but no listeners are attached and the
        // system keyboard is not hidden.
        if ((keyboardView != null) && (editText != null)) {
            keyboardView.setEditText(this.editText);
            // These listeners replace any touch or focus listener already set on the field.
            this.editText.setOnTouchListener(new EditTextTouchListener(this));
            this.editText.setOnFocusChangeListener(new EditTextFocusListener(this));
            // 屏蔽系统键盘
            hideSystemKeyboard(editText);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void hideSystemKeyboard(EditText editText) {
        Context app = CashierApplication.getInstance();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏系统键盘
        }
    }

    /**
     * Runs from handler message 2. The keyboard view is added to the window on every call, while
     * the layout params are built only once and reused. FLAG_NOT_TOUCH_MODAL lets touches outside
     * the keyboard window reach the activity below it. Any exception is ignored.
     */
    final void showKeyboardView() {
        try {
            if (enabled) {
                keyboardView.setVisibility(View.VISIBLE);
                if (windowManager == null) {
                    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                }

                if (layoutParams == null) {
                    layoutParams = new WindowManager.LayoutParams();
                    layoutParams.format = PixelFormat.RGBA_8888;
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                windowManager.addView(keyboardView, layoutParams);
            }
        } catch (Exception e) {
        }
    }

    public void show() {
        showKeyboardFor(null, null);
    }

    /**
     * A non-null target takes the place of the attached field for this call. The scroll is the
     * field's bottom plus the current decor scroll, minus keyboardTop. For example, with the field
     * top at 1200, height 100, scrollY 0 and keyboardTop 1100, the result is 200. Since that
     * exceeds 5, the decor view scrolls to 200 after 100 ms; overlaps of 5 px or less are ignored.
     */
    public void showKeyboardFor(EditText target, MotionEvent event) {
        EditText realTarget = editText;
        if (target != null) {
            realTarget = target;
        }

        if (!showing) {
            showing = true;

            int[] location = new int[2];
            realTarget.getLocationOnScreen(location);
            int targetTop = location[1];

            // 输入框底部超出键盘顶部的距离，超出时上移页面
            int scroll = targetTop + realTarget.getHeight()
                    + ((Activity) context).getWindow().getDecorView().getScrollY()
                    - keyboardTop;

            if (scroll > 5) {
                scrolled = true;
                Message msg = handler.obtainMessage();

                msg.what = 1;
                msg.arg1 = scroll;

                int delay = 100;

                if (slowScroll) {
                    delay = 2000;
                }

                handler.sendMessageDelayed(msg, delay);
            }

            // The add-window message is always posted after 100 ms, whether or not a scroll was
            // queued, so at the default speed the window appears together with the scroll.
            Message msg = handler.obtainMessage();

            msg.what = 2;
            handler.sendMessageDelayed(msg, 100);

            consumeTouch(realTarget, event);
        }
    }

    /**
     * Gives the field focus, moves the cursor to the end and hides the system keyboard; the event
     * is not read, and the result is always true.
     */
    public boolean consumeTouch(EditText target, MotionEvent event) {
        target.requestFocus();
        target.setSelection(target.length());

        // 屏蔽系统键盘
        hideSystemKeyboard(target);
        return true;
    }

    /**
     * Hands the delete-key listener to the keyboard view, if one exists.
     */
    public void setKeyboardListener(OnDeleteListener deleteListener) {
        if (keyboardView != null) {
            keyboardView.setDeleteListener(deleteListener);
        }
    }

    public void dismiss() {
        dismissAndNotify(true);
    }

    /**
     * Passing false closes the keyboard without calling the dismiss listener. The scroll reset
     * does not depend on showing, so it runs even when no window was added. Exceptions from
     * removeView and from the whole method are ignored.
     */
    public void dismissAndNotify(boolean notify) {
        try {
            if (scrolled) {
                scrolled = false;
                ((Activity) context).getWindow().getDecorView().scrollTo(0, 0);
            }
            if (showing) {
                showing = false;
                try {
                    windowManager.removeView(keyboardView);
                } catch (Exception e) {
                }
                if ((dismissListener != null) && (notify)) {
                    dismissListener.onDismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wired to the keyboard's enter key; closes the window and notifies the listener.
     */
    private static class EnterKeyCloseListener implements OnKeyboardCloseListener {
        final SafeKeyboardPopWindow popWindow;

        EnterKeyCloseListener(SafeKeyboardPopWindow popWindow) {
            this.popWindow = popWindow;
        }

        @Override
        public void onClose() {
            popWindow.dismiss();
        }
    }

    /**
     * Wired to the keyboard's back key; closes the window and notifies the listener.
     */
    private static class BackKeyCancelListener implements OnKeyboardCancelListener {
        final SafeKeyboardPopWindow popWindow;

        BackKeyCancelListener(SafeKeyboardPopWindow popWindow) {
            this.popWindow = popWindow;
        }

        @Override
        public void onCancel() {
            popWindow.dismiss();
        }

    }

    /**
     * Opens the keyboard only on ACTION_UP while the window is enabled.
     */
    private static class EditTextTouchListener implements View.OnTouchListener {
        final SafeKeyboardPopWindow popWindow;

        EditTextTouchListener(SafeKeyboardPopWindow popWindow) {
            this.popWindow = popWindow;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch, so the EditText never handles taps itself.
            if ((event.getAction() == MotionEvent.ACTION_UP) && (popWindow.enabled)) {
                popWindow.showKeyboardFor((EditText) v, event);
            }
            return true;
        }

    }

    /**
     * Dismisses the keyboard when the field loses focus.
     */
    private static class EditTextFocusListener implements View.OnFocusChangeListener {
        final SafeKeyboardPopWindow popWindow;

        EditTextFocusListener(SafeKeyboardPopWindow popWindow) {
            this.popWindow = popWindow;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // This checks the view's current focus rather than the hasFocus argument.
            if (!v.hasFocus())
                popWindow.dismiss();
        }

    }

    /**
     * Created with the default constructor, so it handles messages on the looper of the thread
     * that created the pop window.
     */
    private static class KeyboardWindowHandler extends Handler {
        final SafeKeyboardPopWindow popWindow;

        KeyboardWindowHandler(SafeKeyboardPopWindow popWindow) {
            super();
            this.popWindow = popWindow;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    ((Activity) popWindow.context).getWindow().getDecorView()
                            .scrollTo(0, msg.arg1);
                    break;
                case 2:
                    popWindow.showKeyboardView();
                    break;
                default:
                    break;
            }
        }

    }
}
