package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mivaro.mobile.transfersdk.pay.R;

/**
 * The safe keyboard of a page that has none in its layout: it is laid over the bottom of the
 * activity's content, types into the bound field, and shows the keys of the mode set (see
 * TransferPayNewSafeKeyboard.setKeyboardStyle; 3 is digits only).
 */
public class SafeKeyboard {

    private final TransferPayNewSafeKeyboard keyboardView;

    public SafeKeyboard(Activity activity) {
        keyboardView = (TransferPayNewSafeKeyboard) LayoutInflater.from(activity)
                .inflate(R.layout.transfersdk_keyboard_new_layout, null);
        keyboardView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(keyboardView, params);
    }

    public void bindEditText(EditText editText) {
        keyboardView.bindEditText(editText);
    }

    public void setMode(int style) {
        keyboardView.setKeyboardStyle(style);
    }

    public void show() {
        keyboardView.show();
    }

    public void hide() {
        keyboardView.hide();
    }

    public void setOnDeleteListener(DeleteListener listener) {
        keyboardView.setDeleteListener(listener);
    }

    /** While a payment is under way the keys take no input. */
    public void setKeysEnabled(boolean enabled) {
        setEnabled(keyboardView, enabled);
    }

    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
