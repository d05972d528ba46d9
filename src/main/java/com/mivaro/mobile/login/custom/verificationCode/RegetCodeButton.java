/*
 * Runs a per-second countdown on a button: it disables the button while counting and re-enables it
 * with a re-request label at zero. startCountdown loads countdown from totalSeconds and posts
 * ticker on the handler. Each tick updates the label and may fire the listener's milestone 20
 * seconds in. It then reposts itself until countdown reaches zero, when it fires
 * onCountdownFinished. reset cancels the pending tick and restores the first-request label, and
 * codeType is only passed through to the listener.
 */
package com.mivaro.mobile.login.custom.verificationCode;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import com.mivaro.mobile.login.R;

public class RegetCodeButton extends Button {
    CountdownListener listener;
    public RegetCodeButton(Context context) {
        super(context);
        initView(context);
    }

    public RegetCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RegetCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    /**
     * Zero means unset; startCountdown then substitutes 90 and keeps it for later runs.
     */
    int totalSeconds = 0;
    public int countdown;
    /**
     * Bound to the looper of the thread that constructs the button, so every tick runs on that
     * thread and touches the view there.
     */
    Handler handler = new Handler();
    int codeType = 1;
    // 设置该按钮的验证码类型
    public void setCodeType(int t) {
        codeType = t;
    }
    //初始化组件
    private void initView(Context context) {
    }
    /**
     * The first tick runs one second after this call, so the label and enabled state stay as they
     * were until then. With 90 seconds the labels run from 90 down to 1, and the finished state
     * shows on the 91st tick.
     */
    public void startCountdown() {
        if (totalSeconds == 0) {
            totalSeconds = 90; // 默认秒数
        }
        countdown = totalSeconds;
        handler.postDelayed(ticker, 1000);
    }
    private Runnable ticker = new Runnable() {

        @Override
        public void run() {
            // The countdown stops only when it hits exactly zero, so totalSeconds must be
            // positive.
            if (countdown == 0) { // Finished
                setText(getResources().getString(R.string.reget_checkcode));
                setEnabled(true);
                setTextColor(getResources().getColorStateList(R.color.pub_login_color_twenty_one));
                if (listener != null) {
                    listener.onCountdownFinished(codeType);
                }
                return;
            }
            setText(Integer.toString(countdown) + getResources().getString(R.string.app_time_second));
            // With 60 total seconds this fires on the tick that shows 40; totals of 20 or less
            // never reach it, because the zero branch returns first.
            if (listener != null && totalSeconds - countdown == 20) { // Always 20 seconds after start
                listener.onCountdownMilestone(codeType);
            }
            countdown--;
            setEnabled(false);
            setTextColor(getResources().getColorStateList(R.color.grey_secound));
            handler.postDelayed(this, 1000);
        }

    };
    /**
     * Stops a running countdown and shows the button ready to request a first code again.
     */
    public void reset() {
        // Removing the pending tick ends the chain, since each tick reposts itself only from
        // inside run; totalSeconds is kept for the next start.
        handler.removeCallbacks(ticker);
        countdown = 0;
        setText(getResources().getString(R.string.union_logon_verifycode));
        setEnabled(true);
        setTextColor(getResources().getColorStateList(R.color.pub_login_color_twenty_one));
    }

    public void setTotalSeconds(int s) {
        totalSeconds = s;
    }
    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }
}
