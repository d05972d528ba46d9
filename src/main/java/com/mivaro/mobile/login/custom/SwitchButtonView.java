/*
 * A tappable view that switches a password between shown and hidden. init inflates the switcher
 * layout into this LinearLayout and listens for clicks on it. Each click flips passwordVisible,
 * swaps the icon, and tells the listener. bindEditText installs a listener that changes an
 * EditText's transformation method and moves the cursor to the end. reset returns to hidden and
 * notifies the listener the same way.
 */
package com.mivaro.mobile.login.custom;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.login.R;

/**
 * 密码显示/隐藏 切换按钮View
 * 
 * 
 */
public class SwitchButtonView extends LinearLayout implements View.OnClickListener {

    /**
     * Held only for inflating the layout in init.
     */
    private Context context;

    private RelativeLayout switcherLayout;

    private ImageView toggleIcon;//自定义 显示/隐藏 圆形按钮

    private OnStateChangeListener listener;

    // 是否显示密码； 默认为false 不显示密码
    private boolean passwordVisible = false;

    public SwitchButtonView(Context context) {
        super(context);
		init(context);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
		init(context);
    }

    public SwitchButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
		init(context);
    }

    public void init(Context context) {
        this.context = context;
        switcherLayout = (RelativeLayout) LayoutInflater.from(this.context).inflate(
                R.layout.view_switcher_login, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The inflated layout fills this view in both directions.
        addView(switcherLayout, params);
        toggleIcon = (ImageView) switcherLayout.findViewById(R.id.toggle_circle);
        // Clicks are taken on the inflated layout rather than on this view, so its whole area acts
        // as the button.
        switcherLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The icon reflects the state after the tap: the hidden icon once hidden, the display icon
        // once shown.
        if (passwordVisible) {//切换为隐藏
            passwordVisible = false;
            toggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_hidden));
        } else {                //切换为显示
            passwordVisible = true;
            toggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_display));
        }
        if (listener != null) {
            listener.onStateChanged(passwordVisible);
        }
    }

    /**
     * Back to the starting state, password hidden; the listener hears of it like a tap.
     */
    public void reset() {
        passwordVisible = false;
        toggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_hidden));
        if (listener != null) {
            listener.onStateChanged(false);
        }
    }

    /**
     * 设置是否显示密码 状态改变的监听器
     * @param listener
     */
    public void setOnToggleListener(OnStateChangeListener listener) {
        // Only one listener is held; bindEditText replaces whatever was set here, and a later call
        // here replaces that binding.
        this.listener = listener;
    }


    /**
     * 为toggle 绑定密码输入输入框
     * @param text 密码输入框
     */
    public void bindEditText(final EditText text) {
        setOnToggleListener(new OnStateChangeListener() {

            @Override
            public void onStateChanged(boolean passwordVisible) {
                if (passwordVisible) {
                    text.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                } else {
                    text.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                }
                // Puts the cursor after the last character once the transformation has changed.
                text.setSelection(text.getText().length());
            }

        });
    }

}
