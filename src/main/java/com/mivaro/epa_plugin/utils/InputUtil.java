package com.mivaro.epa_plugin.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input fields of the account and charge pages.
 */
public class InputUtil {

    /** The field takes input only from the app's own keyboard, never the system's. */
    public static void hideSoftInput(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    /** The digits of the text grouped as "138 0013 8000", eleven digits at most. */
    public static String groupMobile(CharSequence text) {
        String digits = text.toString().replaceAll("\\D", "");
        if (digits.length() > 11) {
            digits = digits.substring(0, 11);
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }

    /** Digits only, grouped as "138 0013 8000" while typing (13 characters at most). */
    public static void setMobileFormat(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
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
                String grouped = groupMobile(s);
                if (!grouped.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    public static void setPhoneInputType(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
