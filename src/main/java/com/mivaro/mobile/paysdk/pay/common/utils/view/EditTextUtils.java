package com.mivaro.mobile.paysdk.pay.common.utils.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * Input fields of the cashier: the clear button that follows the text, card and phone numbers
 * grouped with spaces, and showing or hiding a password.
 */
public class EditTextUtils {

    /**
     * The clear button shows while the field has focus and text; tapping it empties the field.
     */
    public static void editTextAndDelBtn(final EditText editText, final View delBtn) {
        delBtn.setVisibility(editText.isFocused() && editText.length() > 0 ? View.VISIBLE : View.GONE);
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                delBtn.setVisibility(editText.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        editText.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                delBtn.setVisibility(editText.isFocused() && editText.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * A phone number field: grouped 3-4-4 with spaces, with its clear button.
     */
    public static void editTextPhone(final EditText editText, View clearBtn) {
        editTextAndDelBtn(editText, clearBtn);
        editText.addTextChangedListener(new SpaceWatcher(editText, new int[]{3, 4, 4}));
    }

    /**
     * Groups the digits in blocks of this size: a card number 6222021234567890 shows as
     * 6222 0212 3456 7890.
     */
    public static void setEditTextAddSpace(EditText editText, int group) {
        editText.addTextChangedListener(new SpaceWatcher(editText, new int[]{group}));
    }

    public static void setTransformationMethod(EditText editText, boolean visible) {
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.length());
    }

    /**
     * Rewrites the text with a space after each block; the last block size repeats.
     */
    private static final class SpaceWatcher implements TextWatcher {
        private final EditText editText;
        private final int[] groups;
        private boolean editing;

        SpaceWatcher(EditText editText, int[] groups) {
            this.editText = editText;
            this.groups = groups;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editing) {
                return;
            }
            String plain = s.toString().replace(" ", "");
            StringBuilder grouped = new StringBuilder();
            int index = 0;
            int block = 0;
            while (index < plain.length()) {
                int size = groups[Math.min(block, groups.length - 1)];
                int end = Math.min(plain.length(), index + size);
                if (grouped.length() > 0) {
                    grouped.append(' ');
                }
                grouped.append(plain, index, end);
                index = end;
                block++;
            }
            if (!grouped.toString().equals(s.toString())) {
                editing = true;
                editText.setText(grouped);
                editText.setSelection(grouped.length());
                editing = false;
            }
        }
    }
}
