package com.mivaro.epa.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A six digit pay password field. When the sixth digit is typed the listeners hear the password.
 */
public class SimplePasswordEditText extends EditText {

    public static final int LENGTH = 6;

    public interface OnInputCompleteListener {
        void onInputComplete(String password);
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    private OnInputCompleteListener completeListener;
    private OnInputFinishedListener finishedListener;

    public SimplePasswordEditText(Context context) {
        this(context, null);
    }

    public SimplePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH) {
                    String password = s.toString();
                    if (completeListener != null) {
                        completeListener.onInputComplete(password);
                    }
                    if (finishedListener != null) {
                        finishedListener.onInputFinished(password);
                    }
                }
            }
        });
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.finishedListener = listener;
    }
}
