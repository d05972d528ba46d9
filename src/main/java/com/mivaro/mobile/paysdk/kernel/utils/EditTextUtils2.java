package com.mivaro.mobile.paysdk.kernel.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Input field helpers of the kernel's forms.
 */
public class EditTextUtils2 {

    /**
     * The delete icon shows while the field has focus and text, and clears the field when
     * tapped.
     */
    public static void bindDeleteImage(final EditText editText, final ImageView deleteImage) {
        deleteImage.setVisibility(View.GONE);
        deleteImage.setOnClickListener(new View.OnClickListener() {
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
                deleteImage.setVisibility(editText.hasFocus() && !TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
        editText.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                deleteImage.setVisibility(editText.hasFocus() && !TextUtils.isEmpty(editText.getText()) ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static void bindDeleteIcon(EditText editText, ImageView deleteIcon) {
        bindDeleteImage(editText, deleteIcon);
    }

    /**
     * Groups the digits as they are typed: a space after each group, where groupSizes[i] is the
     * size of group i and the last size repeats. {4} turns "6222020200112233" into
     * "6222 0202 0011 2233".
     */
    public static void formatWithSpaces(final EditText editText, final int[] groupSizes) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replace(" ", "");
                StringBuilder formatted = new StringBuilder();
                int group = 0;
                int inGroup = 0;
                for (int i = 0; i < digits.length(); i++) {
                    int size = groupSizes[Math.min(group, groupSizes.length - 1)];
                    if (inGroup == size) {
                        formatted.append(' ');
                        group++;
                        inGroup = 0;
                    }
                    formatted.append(digits.charAt(i));
                    inGroup++;
                }
                if (!formatted.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /**
     * Shows the password as plain text when visible is true, as dots otherwise; the cursor stays
     * at the end.
     */
    public static void setPwdVisible(EditText editText, boolean visible) {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().length());
    }
}
