/*
 * Wraps an inflated phone_verifycode_view row holding a code input, a clear button, a divider and
 * a RegetCodeButton, configured by setMode. In mode 1 the divider is hidden and text and focus
 * changes go to a CodeInputCallback. Also in mode 1, the reget button's taps go to onClear, and
 * its 60-second countdown reports its milestone as onTypeChanged and its end as onLengthChanged.
 * Mode 2 only sets the texts and the clear target. Callers start the countdown through
 * getRegetButton and stop it through reset.
 */
package com.mivaro.mobile.login.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.verificationCode.CountdownListener;
import com.mivaro.mobile.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

public class CustomPhoneVerifyCodeView extends LinearLayout {
    private Context context;
    private PhoneVerifyViewHolder views;
    /**
     * Looked up when each event occurs, so it can be set after setMode.
     */
    CodeInputCallback listener;

    public void setListener(CodeInputCallback l) {
        listener = l;
    }

    public CustomPhoneVerifyCodeView(Context context) {
        super(context);
        this.context = context;
        // The height comes from DimenUtils.dip2px with 44, and the children are bound right after
        // inflating, as in the other rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
        this.addView(View.inflate(context, R.layout.phone_verifycode_view, null), params);
        initViews();
    }

    public CustomPhoneVerifyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
        this.addView(View.inflate(context, R.layout.phone_verifycode_view, null), params);
        initViews();
    }

    public CustomPhoneVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
        this.addView(View.inflate(context, R.layout.phone_verifycode_view, null), params);
        initViews();
    }

    private void initViews() {
        views = new PhoneVerifyViewHolder(this);
        views.label = (TextView) findViewById(R.id.textView);
        views.input = (EditText) findViewById(R.id.check_code_input_phone_verifycode);
        views.clearButton = (DelImgView) findViewById(R.id.img_delete_phone_verifycode);
        // Stored as container although its id names the divider line; mode 1 hides it.
        views.container = findViewById(R.id.divider_line);
        views.regetButton = (RegetCodeButton) findViewById(R.id.get_phone_check_code_again);
    }

    public void setMode(int mode) {
        switch (mode) {
        case 1:
            views.label.setText(context.getString(R.string.logon_phone_verifycode));
            views.input.setHint(context.getString(R.string.union_logon_verifycode_hint));
            views.clearButton.setOperEditText(views.input);
            views.container.setVisibility(View.GONE);
            views.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) {
                        listener.onTextChanged(s);
                    }
                }
            });
            views.input.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (listener != null) {
                        listener.onFocusChanged(b);
                    }
                }
            });
            // A tap only reports onClear; the countdown is not started here.
            views.regetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClear();
                    }
                }
            });
            views.regetButton.setListener(new CountdownListener() {
                @Override
                public void onCountdownMilestone(int type) {
                    if (listener != null) {
                        listener.onTypeChanged(type);
                    }
                }
                @Override
                public void onCountdownFinished(int type) {
                    if (listener != null) {
                        listener.onLengthChanged(type);
                    }
                }
            });
            // Overrides the button's 90-second default. Mode 2 leaves the default, so a countdown
            // started there runs 90 seconds unless setTotalSeconds is called.
            views.regetButton.setTotalSeconds(60);
            break;
        case 2:
            views.label.setText(context.getString(R.string.logon_phone_verifycode));
            views.input.setHint(context.getString(R.string.union_logon_verifycode_hint));
            views.clearButton.setOperEditText(views.input);
            break;
        }
    }

    public void setCode(String code) {
        views.input.setText(code);
    }

    public String getCode() {
        // Trims both ends, so an all-space entry reads as empty.
        return views.input.getText().toString().trim();
    }

    public EditText getCodeView() {
        return views.input;
    }

    /**
     * Exposed so callers can start the countdown or change its type and length.
     */
    public RegetCodeButton getRegetButton() {
        return views.regetButton;
    }

    /**
     * Stops the reget countdown, for example when another phone number is picked.
     */
    public void reset() {
        views.regetButton.reset();
    }

    public boolean isCodeFocused() {
        return views.input.isFocused();
    }

    public void focusCode() {
        // The result of requestFocus is not checked, so focus may stay elsewhere.
        views.input.requestFocus();
    }
}
