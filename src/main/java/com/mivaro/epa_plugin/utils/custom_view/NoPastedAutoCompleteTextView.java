package com.mivaro.epa_plugin.utils.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.mivaro.epa_plugin.utils.InputUtil;

/**
 * The number field of the charge page: it suggests numbers as it is typed into, and refuses
 * pasted text, so a number is typed or picked. A number shows grouped as "139 0000 0009" (13
 * characters at most), whether it is typed or set, as the page's checks read it.
 */
public class NoPastedAutoCompleteTextView extends AutoCompleteTextView {

    public NoPastedAutoCompleteTextView(Context context) {
        super(context);
        InputUtil.setMobileFormat(this);
    }

    public NoPastedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputUtil.setMobileFormat(this);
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
        boolean number = text != null && text.toString().matches("[0-9 \\-]+");
        super.setText(number ? InputUtil.groupMobile(text) : text, type);
    }
}
