package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An input field with a delete button at its end. The button shows while the field has focus and
 * text, and empties the field. The layout's android:hint, android:inputType and
 * android:maxLength go to the field.
 */
public class CommEdit extends LinearLayout {

    private EditText mEditText;
    private ImageView mEditDelImg;

    public CommEdit(Context context) {
        this(context, null);
    }

    public CommEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = attrs == null ? new EditText(context) : new EditText(context, attrs);
        mEditText.setId(View.NO_ID);
        mEditText.setBackground(null);
        addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mEditDelImg = new ImageView(context);
        mEditDelImg.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mEditDelImg.setVisibility(GONE);
        addView(mEditDelImg, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditDelImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelImg();
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateDelImg();
            }
        });
    }

    private void updateDelImg() {
        mEditDelImg.setVisibility(mEditText.hasFocus() && mEditText.length() > 0 ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getEditDelImg() {
        return mEditDelImg;
    }

    public String getText() {
        return mEditText.getText().toString();
    }
}
