package com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * The safe keyboard in a pop-up at the bottom of the page, bound to one field. It opens when the
 * field is touched, or at once with showPop; setEnablePopShow(false) keeps it closed while a
 * payment is sent.
 */
public class NewPaySafeKeyboardPopWindow extends PopupWindow {

    private final Activity activity;
    private final PayNewSafeKeyboard keyboard;
    private EditText bindedEditText;
    private boolean enablePopShow = true;

    public NewPaySafeKeyboardPopWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.paysdk_keyboard_new_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.keyboard = (PayNewSafeKeyboard) getContentView();
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        setFocusable(false);
        keyboard.setOnOkClickedListener(new PayNewSafeKeyboard.OnOkClickedListener() {
            @Override
            public void OnOkClicked() {
                dismiss();
            }
        });
    }

    /**
     * Bound to this field with the full keyboard (letters, digits and signs).
     */
    public NewPaySafeKeyboardPopWindow(Activity activity, EditText editText) {
        this(activity, editText, PayNewSafeKeyboard.TYPE_ALL_KEYBOARD);
    }

    /**
     * Bound to this field with the given keyboard type (PayNewSafeKeyboard.TYPE_...); touching
     * the field opens the keyboard under it.
     */
    public NewPaySafeKeyboardPopWindow(Activity activity, EditText editText, int type) {
        this(activity);
        initNewSafeKeyboardType(type);
        setBindedEditText(editText);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP && !isShowing()) {
                    showAsDropDown(v);
                }
                return false;
            }
        });
    }

    public void setBindedEditText(EditText editText) {
        bindedEditText = editText;
        keyboard.setBindedEditText(editText);
        editText.setShowSoftInputOnFocus(false);
    }

    public void initNewSafeKeyboardType(int type) {
        keyboard.initType(type);
    }

    public void setOnDeleteClickedListener(PayNewSafeKeyboard.OnDeleteClickedListener listener) {
        keyboard.setOnDeleteClickedListener(listener);
    }

    public void setEnablePopShow(boolean enable) {
        enablePopShow = enable;
    }

    /**
     * Opens the keyboard at the bottom of the page once the page is on screen.
     */
    public void showPop() {
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                if (enablePopShow && !isShowing() && !activity.isFinishing() && decor.getWindowToken() != null) {
                    showAtLocation(decor, Gravity.BOTTOM, 0, 0);
                    keyboard.showKeyboard();
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (!enablePopShow || anchor.getWindowToken() == null) {
            return;
        }
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        keyboard.showKeyboard();
    }

    public EditText getBindedEditText() {
        return bindedEditText;
    }
}
