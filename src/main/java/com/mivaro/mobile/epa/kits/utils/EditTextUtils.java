package com.mivaro.mobile.epa.kits.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input formatting for edit fields.
 */
public class EditTextUtils {

    /**
     * Shows a card number in groups of four ("6222 0212 3456 7890") while it is typed. watcher,
     * when given, hears of every change after the grouping.
     */
    public static void bankCardNumAddSpace(final EditText editText, final TextWatcher watcher) {
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (watcher != null) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watcher != null) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped.toString());
                }
                formatting = false;
                if (watcher != null) {
                    watcher.afterTextChanged(s);
                }
            }
        });
    }
}
