package com.mivaro.epa_plugin.utils.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60 seconds before an SMS code can be asked for again: the button counts down ("59s") and
 * can't be tapped, then reads the resend text again.
 */
public class CountDownHelper {

    private static final int SECONDS = 60;

    private TextView targetView;
    private String resendText = "重新获取";
    private int remainingSeconds = SECONDS;
    private CountDownTimer timer;

    public void setTargetView(TextView targetView) {
        this.targetView = targetView;
    }

    public void setResendText(String resendText) {
        this.resendText = resendText;
    }

    /** 60 while no countdown runs. */
    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public void start() {
        cancel();
        targetView.setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds = (int) (millisUntilFinished / 1000L);
                targetView.setText(remainingSeconds + "s");
            }

            @Override
            public void onFinish() {
                remainingSeconds = SECONDS;
                targetView.setEnabled(true);
                targetView.setText(resendText);
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        remainingSeconds = SECONDS;
    }
}
