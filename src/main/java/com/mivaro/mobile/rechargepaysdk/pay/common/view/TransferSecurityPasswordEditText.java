/*
 * Six-digit password entry that shows one dot per typed character. An inner security edit text
 * feeds it. Each character that arrives is moved into passwordBuilder, a dot is shown, and the
 * field is emptied, so the digits live only in the builder. Reaching six characters calls the
 * PasswordCompleteListener with the password and hides the soft keyboard. deleteLast and clearDots
 * remove digits and hide dots.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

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

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;

/**
 * 密码输入框
 */
@SuppressLint("NewApi")
public class TransferSecurityPasswordEditText extends LinearLayout {
    private ImageView dotOne;
    private ImageView dotTwo;
    private ImageView dotThree;
    private ImageView dotFour;
    private ImageView dotFive;
    private ImageView dotSix;
    private TransferSdkSecurityEditText editText;
    View dotsView;
    public PasswordCompleteListener listener;
    StringBuilder passwordBuilder;
    /**
     * Dot views in typing order; index n belongs to the (n+1)th character.
     */
    ImageView[] dotViews;
    LayoutInflater inflater;

    public TransferSecurityPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        passwordBuilder = new StringBuilder();
        // textWatcher is a field initializer, which runs before this constructor body, so it
        // already exists when initView registers it.
        initView();
    }

    public TransferSecurityPasswordEditText(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        passwordBuilder = new StringBuilder();
        initView();
    }

    public TransferSecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        passwordBuilder = new StringBuilder();
        initView();
    }


    /**
     * 初始化输入框
     */
    private void initView() {
        dotsView = inflater.inflate(R.layout.recharge_simple_pwd_widget, null);
        // The layout must hold a TransferSdkSecurityEditText with this id, as the cast requires.
        editText = (TransferSdkSecurityEditText) dotsView.findViewById(R.id.sdk2_pwd_edit_simple);
        dotOne   = (ImageView) dotsView.findViewById(R.id.sdk2_pwd_one_img);
        dotTwo = (ImageView) dotsView.findViewById(R.id.sdk2_pwd_two_img);
        dotFour = (ImageView) dotsView.findViewById(R.id.sdk2_pwd_four_img);
        dotFive = (ImageView) dotsView.findViewById(R.id.sdk2_pwd_five_img);
        dotSix = (ImageView) dotsView.findViewById(R.id.sdk2_pwd_six_img);
        dotThree = (ImageView) dotsView.findViewById(R.id.sdk2_pwd_three_img);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        editText.addTextChangedListener(textWatcher);
        // The edit text stores this listener; a delete reported through it removes the last digit.
        editText.setOnDeleteListener(new PasswordDeleteListener() {
            @Override
            public void onDelete() {
                deleteLast();
            }
        });
        // Built in dot order, whatever order the lookups above ran in.
        dotViews = new ImageView[]{dotOne, dotTwo, dotThree, dotFour, dotFive, dotSix};
        addView(dotsView, params);
    }

    /**
     * 输入框监听
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() != 0) {
                String text = s.toString();
                // Characters are taken until the builder holds six; any extra ones are dropped
                // when the field is cleared. E.g. with 5 stored and "12" arriving, '1' completes
                // the password and '2' is discarded.
                for (int i = 0; i < text.length() && passwordBuilder.length() < 6; i++) {
                    passwordBuilder.append(text.charAt(i));
                    updateDots();
                }
                // Clearing fires this watcher again with empty text, which the length check turns
                // into a no-op.
                s.delete(0, s.length());
            }
        }
    };

    /**
     * 改变密码提示点
     */
    final void updateDots() {
        String password = passwordBuilder.toString();
        int length = password.length();
        // Called once per appended character, so length is at least 1 here and dot length - 1 is
        // the newest one.
        if (length <= 6) {
            dotViews[length - 1].setVisibility(View.VISIBLE);
        }

        // Completion fires when the sixth character is added; the loop guard keeps the length from
        // going past six.
        if (length == 6) {
            if (listener != null) {
                listener.onComplete(password);
            }
            KeyboardUtil.hideSoftKeyboard(getContext(), editText);
        }
    }


    /**
     * 删除一个数字
     */
    public void deleteLast() {
        int length = passwordBuilder.toString().length();
        if (length == 0) {
            return;
        }

        if (length > 0 && length <= 6) {
            passwordBuilder.delete(length - 1, length);
        }
        // The old length picks the dot to hide; e.g. deleting from 3 characters hides the third
        // dot.
        dotViews[length - 1].setVisibility(View.INVISIBLE);
    }


    public void setOnPasswordListener(PasswordCompleteListener listener) {
        this.listener = listener;
    }

    public void clearDots() {
        // The builder is emptied of any typed digits. The dots are hidden in every case.
        if(passwordBuilder != null){
            passwordBuilder.delete(0, passwordBuilder.length());
        }
    	for (ImageView dot : dotViews) {
    		dot.setVisibility(View.INVISIBLE);
    	}
    }

    public EditText getEditText() {
    	return this.editText;
    }
}
