package com.mivaro.dl.ebuy.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The clear button of an input field: shown while the field has focus and text, and a tap empties
 * the field.
 */
public class DelImgView extends ImageView {

    private EditText operEditText;

    public DelImgView(Context context) {
        super(context);
        init();
    }

    public DelImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DelImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVisibility(View.GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operEditText != null) {
                    operEditText.setText("");
                }
            }
        });
    }

    /**
     * The field this button clears.
     */
    public void setOperEditText(EditText editText) {
        this.operEditText = editText;
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        });
        final OnFocusChangeListener previous = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (previous != null) {
                    previous.onFocusChange(v, hasFocus);
                }
                update();
            }
        });
        update();
    }

    private void update() {
        boolean show = operEditText != null && operEditText.hasFocus()
                && operEditText.getText().length() > 0;
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
