package com.mivaro.epa_plugin.utils.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The number field of the charge page: it suggests numbers as it is typed into, and refuses
 * pasted text, so a number is typed or picked.
 */
public class NoPastedAutoCompleteTextView extends AutoCompleteTextView {

    public NoPastedAutoCompleteTextView(Context context) {
        super(context);
    }

    public NoPastedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
