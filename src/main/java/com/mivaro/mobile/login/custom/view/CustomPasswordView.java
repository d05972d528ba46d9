/*
 * Wraps an inflated password_view row with a label, one EditText, a clear button and a
 * show-password switch, configured by setMode. Mode 1 forwards text edits, focus changes and
 * switch toggles to a PasswordInputListener. Mode 2 only sets the register texts and binds the
 * clear button, so no callbacks fire in that mode. The remaining methods read, set and focus the
 * field or reset the switch.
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
import com.mivaro.mobile.login.custom.OnStateChangeListener;
import com.mivaro.mobile.login.custom.SwitchButtonView;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

public class CustomPasswordView extends LinearLayout {
    private Context context;
    private PasswordViewHolder views;
    /**
     * Read at each event, so it may be set before or after setMode(1).
     */
    PasswordInputListener listener;

    public void setListener(PasswordInputListener l) {
        listener = l;
    }

    public CustomPasswordView(Context context) {
        super(context);
        this.context = context;
        // Same inflate-then-bind order as the other custom rows: the height comes from
        // DimenUtils.dip2px with 44, then initViews locates the children.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
        this.addView(View.inflate(context, R.layout.password_view, null), params);
        initViews();
    }

    public CustomPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
        this.addView(View.inflate(context, R.layout.password_view, null), params);
        initViews();
    }

    public CustomPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
        this.addView(View.inflate(context, R.layout.password_view, null), params);
        initViews();
    }

    private void initViews() {
        views = new PasswordViewHolder(this);
        views.label = (TextView) findViewById(R.id.textView);
        views.input = (EditText) findViewById(R.id.password);
        views.clearButton = (DelImgView) findViewById(R.id.img_delete_password);
        views.switchButton = (SwitchButtonView) findViewById(R.id.sbv_password_show);
    }

    /**
     * Values other than 1 and 2 change nothing. Calling mode 1 again stacks another text watcher,
     * while the focus listener is replaced.
     */
    public void setMode(int mode) {
        switch (mode) {
        case 1:
            views.label.setText(context.getString(R.string.logon_password));
            views.input.setHint(context.getString(R.string.logon_pwd_hint));
            views.clearButton.setOperEditText(views.input);
            views.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void afterTextChanged(Editable s) {
                    // Fires after each edit, including text placed by setPassword.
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
            // The switch's new state is passed on to onClearVisibility unchanged.
            views.switchButton.setOnToggleListener(new OnStateChangeListener() {
                @Override
                public void onStateChanged(boolean b) {
                    if (listener != null) {
                        listener.onClearVisibility(b);
                    }
                }
            });
            break;
        case 2:
            views.label.setText(context.getString(R.string.register_password));
            views.input.setHint(context.getString(R.string.register_password_hint));
            views.clearButton.setOperEditText(views.input);
            break;
        }
    }

    public void setPassword(String password) {
        views.input.setText(password);
    }

    /**
     * Trims both ends, so a password made only of spaces reads as empty.
     */
    public String getPassword() {
        return views.input.getText().toString().trim();
    }

    public boolean isPasswordFocused() {
        // isFocused is true only when the field itself holds focus, unlike the hasFocus check in
        // the account view.
        return views.input.isFocused();
    }

    public void focusPassword() {
        // requestFocus may be refused, for example when the field is hidden or not focusable, and
        // its result is dropped.
        views.input.requestFocus();
    }

    /**
     * Hides the password again, for example when another account is picked.
     */
    public void reset() {
        views.switchButton.reset();
    }

    public EditText getPasswordView() {
        return views.input;
    }
}
