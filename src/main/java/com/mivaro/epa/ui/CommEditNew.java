package com.mivaro.epa.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.mivaro.mobile.epa.kits.view.CommEdit;

/**
 * The wallet's input field with a delete button, with a settable length limit.
 */
public class CommEditNew extends CommEdit {

    public CommEditNew(Context context) {
        super(context);
    }

    public CommEditNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLength(int maxLength) {
        getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
