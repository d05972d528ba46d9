package com.mivaro.epa_plugin.utils.custom_view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The number field of the charge page: it suggests numbers as it is typed into, and refuses
 * pasted text, so a number is typed or picked. A number shows grouped as "139 0000 0009" (13
 * characters at most), whether it is typed or set, as the page's checks read it.
 */
public class NoPastedAutoCompleteTextView extends AutoCompleteTextView {

    private boolean grouping;

    public NoPastedAutoCompleteTextView(Context context) {
        super(context);
        groupWhileTyping();
    }

    public NoPastedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        groupWhileTyping();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

    /** A number set at once (a picked contact, a suggestion) is grouped before it shows. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(group(text), type);
    }

    private void groupWhileTyping() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (grouping) {
                    return;
                }
                CharSequence grouped = group(s);
                if (!grouped.toString().equals(s.toString())) {
                    grouping = true;
                    s.replace(0, s.length(), grouped);
                    grouping = false;
                }
            }
        });
    }

    /** Digits as "139 0000 0009", eleven at most; text that is not a number stays as it is. */
    private static CharSequence group(CharSequence text) {
        if (text == null || !text.toString().matches("[0-9 \\-]+")) {
            return text;
        }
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
}
