/*
 * Shows the remaining whole seconds in the activity's countdown TextView. Once the count reaches
 * zero, it schedules message 1000 on the activity's handler 200 ms later.
 */
package com.mivaro.mobile.msd.base.entrance.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class CountdownTextTimer  extends CountDownTimer {

    TextView countdownView;
    final MainActivity activity;

    public CountdownTextTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        // The view must exist in the activity's layout before construction, or countdownView is
        // null.
        countdownView = (TextView) activity.findViewById(R.id.weibo_time_countdown);
    }

    @Override
    public void onFinish() {
        countdownView.setText("0"+"s");
        activity.handler.removeMessages(1000);
        activity.handler.sendEmptyMessageDelayed(1000, 200l);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 1999 ms shows "1s". Removing first keeps at most one
        // pending 1000 message when both onTick and onFinish post it.
        countdownView.setText(millisUntilFinished / 1000 + "s");
        if(millisUntilFinished / 1000 ==0) {
            activity.handler.removeMessages(1000);
            activity.handler.sendEmptyMessageDelayed(1000, 200l);
        }
    }
}
