/*
 * Six-character password entry shown as dots. An inner security edit text only receives
 * keystrokes: a text watcher moves each typed character into inputBuilder and empties the field,
 * every stored character makes the next dot visible, and the sixth sends the whole string to the
 * StringCallback and hides the keyboard. Backspace reaches deleteLast through the edit text's
 * delete listener, and clear empties the buffer and hides all dots.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.ActivityHelper;

/**
 * 
 * 统收单密码键盘
 */
@SuppressLint("NewApi")
public class TransferSecurityPasswordEditText extends LinearLayout {

    private TransferSdkSecurityEditText editText;
    private ImageView dotOne;
    private ImageView dotTwo;
    private ImageView dotThree;
    private ImageView dotFour;
    private ImageView dotFive;
    private ImageView dotSix;
    public StringCallback listener;
    View rootView;

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Each change appends the field's text one character at a time, then clears the
            // field. Input arriving after six characters is discarded.
            if (s.toString().length() != 0) {
                String text = s.toString();
                // refreshDots runs once per stored character, so pasting 123456 reveals all six
                // dots in turn and reports the result once, on the last.
                for (int i = 0; i < text.length() && inputBuilder.length() < 6; i++) {
                    inputBuilder.append(text.charAt(i));
                    refreshDots();
                }
                // Emptying the field calls afterTextChanged again with empty text, which the
                // length check above ignores.
                s.delete(0, s.length());
            }
        }
    };
    LayoutInflater inflater;
    /**
     * Holds the characters entered so far; the watcher never lets it exceed six, which keeps dot
     * indexes in range.
     */
    StringBuilder inputBuilder;
    ImageView[] dotViews;

    public TransferSecurityPasswordEditText(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        inputBuilder = new StringBuilder();
        initView();
    }

    public TransferSecurityPasswordEditText(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        inputBuilder = new StringBuilder();
        initView();
    }

    public TransferSecurityPasswordEditText(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        inputBuilder = new StringBuilder();
        initView();
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.transfer_simple_pwd_widget, null);
        editText = (TransferSdkSecurityEditText) rootView
                .findViewById(R.id.sdk2_pwd_edit_simple);
        dotOne = (ImageView) rootView.findViewById(R.id.sdk2_pwd_one_img);
        dotTwo = (ImageView) rootView.findViewById(R.id.sdk2_pwd_two_img);
        dotFour = (ImageView) rootView.findViewById(R.id.sdk2_pwd_four_img);
        dotFive = (ImageView) rootView.findViewById(R.id.sdk2_pwd_five_img);
        dotSix = (ImageView) rootView.findViewById(R.id.sdk2_pwd_six_img);
        dotThree = (ImageView) rootView.findViewById(R.id.sdk2_pwd_three_img);

        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        editText.addTextChangedListener(textWatcher);
        editText.setOnDeleteListener(new OnDeleteListener() {

            @Override
            public void onDelete() {
                deleteLast();
            }
        });

        // Array order gives the visual order of the dots, independent of the order they were
        // looked up above.
        dotViews = new ImageView[] { dotOne, dotTwo, dotThree, dotFour,
                dotFive, dotSix };
        addView(rootView, param);
    }

    final void refreshDots() {

        String inputStr = inputBuilder.toString();
        int length = inputStr.length();
        // After an append, length is 1 to 6, so dot length-1 belongs to the newest character; the
        // third character shows dotThree.
        if (length <= 6) {
            dotViews[length - 1].setVisibility(VISIBLE);
        }

        // The result is delivered only on reaching exactly six; deleting one and typing a new
        // sixth character delivers it again.
        if (length == 6) {
            if (listener != null) {
                listener.onResult(inputStr);
            }
            ActivityHelper.hideKeyboard(getContext(), editText);
        }
    }

    public void deleteLast() {
        // With 3 characters stored, this removes the third and hides dotViews[2]; an empty buffer
        // returns at once, so extra backspaces have no effect.
        int len = inputBuilder.toString().length();
        if (len == 0) {
            return;
        }
        if (len > 0 && len <= 6) {
            inputBuilder.delete(len - 1, len);
        }
        dotViews[len - 1].setVisibility(INVISIBLE);
    }

    public void setPasswordListener(StringCallback listener) {
        this.listener = listener;
    }

    /**
     * Hides every dot and empties the buffer of any typed characters.
     */
    public void clear() {
        // The listener is not notified of the reset.
        if (inputBuilder != null) {
            inputBuilder.delete(0, inputBuilder.length());
        }
        for (ImageView dotView : dotViews) {
            dotView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Exposes the inner field, which holds text only briefly since the watcher empties it on every
     * change.
     */
    public EditText getEditText(){
        return editText;
    }
}
