package com.mivaro.service.ebuy.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The clear icon of an input field: shown while the field has text and focus, and a tap empties
 * the field.
 */
public class DelImgView extends ImageView implements View.OnClickListener {

    private EditText mOperEditText;

    public DelImgView(Context context) {
        this(context, null);
    }

    public DelImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        setVisibility(View.GONE);
    }

    /**
     * The field this icon clears.
     */
    public void setOperEditText(EditText editText) {
        mOperEditText = editText;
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
                updateVisibility();
            }
        });
        final View.OnFocusChangeListener previous = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateVisibility();
                if (previous != null) {
                    previous.onFocusChange(v, hasFocus);
                }
            }
        });
        updateVisibility();
    }

    private void updateVisibility() {
        boolean show = mOperEditText != null && mOperEditText.hasFocus()
                && mOperEditText.getText().length() > 0;
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (mOperEditText != null) {
            mOperEditText.setText("");
        }
    }
}
