/*
 * Wraps an inflated account_view row whose label, hint, visible input and callbacks are chosen by
 * setMode. Mode 1 sends clear, layout, text, focus and verify events to an InputWatcher. Mode 2
 * sends the same events to an AccountInputWatcher and limits input to 11 characters. Mode 3 swaps
 * in the second EditText and wires only the clear button. Callbacks read the listener fields at
 * event time, so setListener or setInputListener may come before or after setMode, and getters
 * expose the trimmed account text and inner views.
 */
package com.mivaro.mobile.login.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.login.R;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

public class CustomAccountView extends LinearLayout {
    private Context context;
    private AccountViewHolder views;
    /**
     * Only receives events when setMode(1) was used.
     */
    InputWatcher listener;
    /**
     * Only receives events when setMode(2) was used.
     */
    AccountInputWatcher inputListener;

    public void setListener(InputWatcher l) {
        listener = l;
    }

    public void setInputListener(AccountInputWatcher l) {
        inputListener = l;
    }

    public CustomAccountView(Context context) {
        super(context);
        this.context = context;
        // Each constructor inflates the same layout into a full-width row whose height comes from
        // DimenUtils.dip2px with 44, then binds the children; the three copies must stay in step.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
        this.addView(View.inflate(context, R.layout.account_view, null), params);
        initViews();
    }

    public CustomAccountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
        this.addView(View.inflate(context, R.layout.account_view, null), params);
        initViews();
    }

    public CustomAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
        this.addView(View.inflate(context, R.layout.account_view, null), params);
        initViews();
    }

    /**
     * Runs after the inflated layout is added, because findViewById only finds children already
     * attached to this view.
     */
    private void initViews() {
        views = new AccountViewHolder(this);
        views.label = (TextView) findViewById(R.id.textView);
        views.accountInput = (AutoCompleteTextView) findViewById(R.id.account);
        // The field named passwordInput is bound to the view with id phone and is the input shown
        // only in mode 3.
        views.passwordInput = (EditText) findViewById(R.id.phone);
        views.clearButton = (DelImgView) findViewById(R.id.img_delete_account);
        views.layout = (LinearLayout) findViewById(R.id.choose_account);
        views.icon = (ImageView) findViewById(R.id.iv_choose_account);
    }

    /**
     * Mode values other than 1, 2 and 3 leave the row as inflated. Text watchers and layout
     * listeners are added rather than replaced, so calling this more than once delivers each of
     * those events several times. Click and focus listeners are replaced instead.
     */
    public void setMode(int mode) {
        switch (mode) {
        case 1:
            views.label.setText(context.getString(R.string.logon_account));
            views.accountInput.setHint(context.getString(R.string.logon_account_hint));
            views.accountInput.setVisibility(View.VISIBLE);
            views.passwordInput.setVisibility(View.GONE);
            views.clearButton.setOperEditText(views.accountInput);
            // Tapping the choose_account layout reports onClear.
            views.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClear();
                    }
                }
            });
            // Global layout callbacks fire on every layout pass of the view tree, not once, so
            // onRefresh can arrive many times.
            views.accountInput.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (listener != null) {
                                listener.onRefresh();
                            }
                        }
                    });
            views.accountInput.addTextChangedListener(new TextWatcher() {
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
            views.accountInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (listener != null) {
                        listener.onFocusChanged(b);
                    }
                }
            });
            // Fires on every layout pass of the icon's tree in the same way, so onVerify is driven
            // by layout rather than by taps.
            views.icon.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (listener != null) {
                                listener.onVerify();
                            }
                        }
                    });
            break;
        case 2:
            views.label.setText(context.getString(R.string.union_logon_phonenumber));
            views.accountInput.setHint(context.getString(R.string.logon_phone_hint));
            // Caps the text at 11 characters, whether typed or set, so setAccount with a longer
            // string is cut to that length.
            views.accountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
            views.accountInput.setVisibility(View.VISIBLE);
            views.passwordInput.setVisibility(View.GONE);
            views.clearButton.setOperEditText(views.accountInput);
            // Mode 2 wiring mirrors mode 1 step for step but reports to inputListener.
            views.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inputListener != null) {
                        inputListener.onClear();
                    }
                }
            });
            views.accountInput.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (inputListener != null) {
                                inputListener.onRefresh();
                            }
                        }
                    });
            views.accountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void afterTextChanged(Editable s) {
                    if (inputListener != null) {
                        inputListener.onTextChanged(s);
                    }
                }
            });
            views.accountInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (inputListener != null) {
                        inputListener.onFocusChanged(b);
                    }
                }
            });
            views.icon.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (inputListener != null) {
                                inputListener.onVerify();
                            }
                        }
                    });
            break;
        case 3:
            views.label.setText(context.getString(R.string.register_phonenumber));
            views.passwordInput.setHint(context.getString(R.string.union_logon_phonenumber_hint));
            // Mode 3 registers no text, focus or layout callbacks, and getAccount still reads the
            // hidden account field, not this visible one.
            views.accountInput.setVisibility(View.GONE);
            views.passwordInput.setVisibility(View.VISIBLE);
            views.clearButton.setOperEditText(views.passwordInput);
            break;
        }
    }

    public void setAccount(String account) {
        views.accountInput.setText(account);
    }

    /**
     * Trimmed, so leading and trailing spaces never reach callers; an empty or all-space field
     * returns an empty string.
     */
    public String getAccount() {
        return views.accountInput.getText().toString().trim();
    }

    /**
     * Takes a View visibility constant such as View.GONE for the choose_account layout.
     */
    public void setChooseAccountVisibility(int visible) {
        views.layout.setVisibility(visible);
    }

    /**
     * hasFocus is also true when a child of the field holds focus.
     */
    public boolean isAccountFocused() {
        return views.accountInput.hasFocus();
    }

    public AutoCompleteTextView getAccountView() {
        return views.accountInput;
    }

    public ImageView getChooseAccountIcon() {
        return views.icon;
    }
}
